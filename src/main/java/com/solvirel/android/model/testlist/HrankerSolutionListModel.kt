/*
 * Pairs a test section's id and name with the answer records read from the "answer" key.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class HrankerSolutionListModel(

    @SerializedName("section_id")
    val sectionId: String?,

    @SerializedName("section_name")
    val sectionName: String?,

    @SerializedName("answer")
    val answerList: ArrayList<HrankerTestSolutionModel>?
)
