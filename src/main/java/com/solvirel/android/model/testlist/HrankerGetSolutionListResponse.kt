/*
 * Wraps the solution models together with the correct, incorrect and partially correct question
 * ids.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

/**
 * Each id group arrives as one String, not a list, so any splitting happens elsewhere.
 */
data class HrankerGetSolutionListResponse(
    @SerializedName("data")
    val dataList: ArrayList<HrankerSolutionListModel>?,
    @SerializedName("correct_ids")
    val correctIds: String?,
    @SerializedName("incorrect_ids")
    val incorrectIds: String?,
    @SerializedName("partial_correct_ids")
    val partialCorrectIds: String?
)
