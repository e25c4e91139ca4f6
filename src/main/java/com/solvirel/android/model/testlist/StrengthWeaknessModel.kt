/*
 * Per-topic result that Gson reads from snake_case keys.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

/**
 * percentage and totalQuestion are held as strings, so callers must handle null and parse them
 * before doing any arithmetic.
 */
data class StrengthWeaknessModel(

    @field:SerializedName("topic_id")
    val topicId: String?,

    @field:SerializedName("topic_name")
    val topicName: String?,

    @field:SerializedName("percentage")
    val percentage: String?,

    @field:SerializedName("total_question")
    val totalQuestion: String?

)
