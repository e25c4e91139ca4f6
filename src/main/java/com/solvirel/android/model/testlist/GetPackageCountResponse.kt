/*
 * Gson model for package status: total as text, purchase, expiry and older-purchase flags, days
 * left, and prelims and mains details. Unannotated fields use their property names as keys.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class GetPackageCountResponse(
    val total: String?,
    @SerializedName("is_buy")
    val isBuy: Int?,
    @SerializedName("is_expire")
    val isExpire: Int?,
    @SerializedName("days_left")
    val daysLeft: Int?,
    @SerializedName("is_old_purchased")
    val is_old_purchased: Int?,
    val prelims: PrelimsMainsModel?,
    val mains: PrelimsMainsModel?,
)
