/*
 * Holds one test-series entry parsed from JSON by Gson, with each annotated property bound to the
 * snake_case key named in its SerializedName. Flag values stay as raw strings.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

/**
 * category and isDisabled have no annotation, so Gson reads them under their own property names.
 * isAttempted is a var, so it can change after parsing.
 */
data class HrankerGetTestListResponse(

    val category: String?,
    @SerializedName("series_id")
    val seriesId: String?,
    @SerializedName("is_gujrati")
    val isGujrati: String?,
    @SerializedName("series_name")
    val seriesName: String?,
    @SerializedName("total_marks")
    val totalMarks: String?,
    @SerializedName("total_question")
    val totalQuestion: Int?,
    @SerializedName("total_time")
    val totalTime: Int?,
    @SerializedName("analysis_date")
    val analysisDate: String?,
    val isDisabled: String?,
    @SerializedName("is_free")
    val isFree: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("is_attempted")
    var isAttempted: String?,
    @SerializedName("is_live")
    val isLive: String?,
    @SerializedName("is_schedule")
    val isSchedule: String?
)
