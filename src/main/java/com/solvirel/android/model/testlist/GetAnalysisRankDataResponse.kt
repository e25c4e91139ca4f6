/*
 * Gson model for rank analysis: topper and user rank data, plus a percentile kept as text. Any
 * field may be null.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetAnalysisRankDataResponse(
    @SerializedName("topperData")
    val topperData: RankDataYourTopperModel?,
    @SerializedName("userData")
    val userData: RankDataYourTopperModel?,
    @SerializedName("percentile")
    val percentile: String?,
)
