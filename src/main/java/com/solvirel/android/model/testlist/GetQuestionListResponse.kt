/*
 * Gson fills this holder for one test section from snake_case JSON keys, including its nested
 * questions; every mapped field is nullable, so absent keys become null.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetQuestionListResponse (
    @SerializedName("section_id")
    val sectionId: String?,
    @SerializedName("section_name")
    val sectionName: String?,
    @SerializedName("series_time")
    var seriesTime: String?,
    @SerializedName("section_time")
    val sectionTime: Int?,
    @SerializedName("series_name") val seriesName: String?,
    @SerializedName("skipable") var skip: String?,
    @SerializedName("all_questions") val questionList: ArrayList<TestQuestionModel>?,
    var isSelected: Boolean = false
)
