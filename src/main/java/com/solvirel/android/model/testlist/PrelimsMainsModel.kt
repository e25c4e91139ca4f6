/*
 * Groups the prelims and mains strings with two MocksPreviousModel blocks, the second read from
 * the previous_year key.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class PrelimsMainsModel(

    val pre: String?,

    val main: String?,

    val mocks: MocksPreviousModel?,

    @field:SerializedName("previous_year")
    val previousYear: MocksPreviousModel?
)
