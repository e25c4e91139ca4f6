/*
 * Average answer figures for a single question.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class HrankerGetAnswerPercentageResponse(
    @SerializedName("qid")
    val qId: String?,
    @SerializedName("avg")
    val percentage: String?,
    val avgTime: String?,
    var sectionPos: Int?,
    var questionPos: Int?
)
