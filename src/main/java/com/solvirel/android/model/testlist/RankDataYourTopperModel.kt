/*
 * Gson-mapped rank entry holding a rank, a topper id and a total_user count, each left null when
 * its key is missing.
 */
package com.solvirel.android.model.testlist

import com.google.gson.annotations.SerializedName

data class RankDataYourTopperModel(

    @field:SerializedName("rank")
    val rank: Int?,

    @field:SerializedName("topper_id")
    val topperId: String?,

    @field:SerializedName("total_user")
    val totalUser: Int?

)
