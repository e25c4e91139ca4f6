/*
 * Gson splits a strength and weakness report into three nullable lists, strong, average and weak,
 * each holding StrengthWeaknessModel entries.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetStrengthWeaknessResponse(
    @SerializedName("strong")
    val strongList: ArrayList<StrengthWeaknessModel>?,
    @SerializedName("average")
    val averageList: ArrayList<StrengthWeaknessModel>?,
    @SerializedName("weak")
    val weakList: ArrayList<StrengthWeaknessModel>?
)
