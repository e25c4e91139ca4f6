/*
 * Gson model holding general and test-specific instruction text, each paired with a field read
 * from the matching key ending in _hi. Any field may be null when absent.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetGeneralInstructionResponse(
    @SerializedName("general_instruction")
    val generalInstruction: String?,
    @SerializedName("general_instruction_hi")
    val generalInstructionHI: String?,
    @SerializedName("test_instruction")
    val testInstruction: String?,
    @SerializedName("test_instruction_hi")
    val testInstructionHI: String?,
)
