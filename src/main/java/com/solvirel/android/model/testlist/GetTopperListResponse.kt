/*
 * Gson maps one topper entry from JSON; rank is numeric, both mark totals stay strings, and a
 * missing key leaves its field null.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetTopperListResponse(
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("total_marks")
    val totalMarks: String?,
    @SerializedName("total_obtained")
    val totalObtained: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("profile_pic")
    val profilePic: String?)
