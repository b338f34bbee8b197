package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Errand order reply of /addErrandsOrder: the order made, its id, number and estimated price.
 */
data class AddErrandsOrderEnt(
        var memberOrder: FindMemberOrderListEnt.MemberOrder? = FindMemberOrderListEnt.MemberOrder(),
        var id: Long? = -1,
        var orderNum: String? = "",
        var estimatedPrice: String? = ""
)
