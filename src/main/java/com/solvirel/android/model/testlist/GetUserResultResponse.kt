/*
 * Holds one section's result for a user's test attempt as parsed from JSON, pairing answer counts
 * with marks, cutoffs, timing and category text.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetUserResultResponse(
    @SerializedName("section_id")
    val sectionId: String?,
    @SerializedName("section_name")
    val sectionName: String?,
    @SerializedName("correct_answers")
    val correctAnswers: Int?,
    @SerializedName("wrong_answers")
    val wrongAnswers: Int?,
    @SerializedName("partial_correct")
    val partialCorrect: Int?,
    @SerializedName("marks_obtained")
    val marksObtained: String?,
    @SerializedName("marks")
    val marks: String?,
    @SerializedName("cutt_off")
    val cutOff: String?,
    @SerializedName("all_questions")
    val allQuestions: Int?,
    @SerializedName("attempted")
    val attempted: Int?,
    @SerializedName("not_visited")
    val notVisited: Int?,
    @SerializedName("accuracy")
    val accuracy: String?,
    @SerializedName("total_time")
    val totalTime: String?,
    @SerializedName("series_comment")
    val seriesComment: String?,
    @SerializedName("overall_cutoff")
    val overallCutoff: String?,
    @SerializedName("series_time")
    val seriesTime: String?,
    @SerializedName("negative_marks")
    val negativeMarks: String?,
    @SerializedName("total_negative_marks")
    val totalNegativeMarks: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("user_id")
    val userId: String?
)
