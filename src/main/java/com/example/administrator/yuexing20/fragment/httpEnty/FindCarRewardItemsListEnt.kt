package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Fields default to empty strings when omitted, yet still accept null. Serializable, so that
 * GongXiangBaseEnt can write it into a parcel.
 */
data class FindCarRewardItemsListEnt(
    var name: String? = "",
    var amount: String? = ""
) : java.io.Serializable
