/*
 * Describes one answered question read from JSON. Its ids, section, topic, answer and selection
 * are strings, and q_time is its only numeric field.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class HrankerTestSolutionModel(

    @SerializedName("q_id")
    val qid: String?,

    @SerializedName("q_time")
    val questionTime: Int?,

    @SerializedName("sec_id")
    val sectionId: String?,

    @SerializedName("q_ans")
    val questionAns: String?,

    @SerializedName("topic_id")
    val topicId: String?,

    @SerializedName("unique_id")
    val uniqueId: String?,

    @SerializedName("question_selection")
    val questionSelection: String?
)
