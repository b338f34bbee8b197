package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Fields default to empty strings when omitted, yet still accept null.
 */
data class FindCarRewardItemsListEnt(
    var name: String? = "",
    var amount: String? = ""
)
