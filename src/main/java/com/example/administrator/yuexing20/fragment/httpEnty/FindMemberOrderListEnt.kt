package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * A member order (order lists, /getErrandRecover); the rental order list comes in
 * carRentalOrderList.
 */
data class FindMemberOrderListEnt(
        var carRentalOrderList: List<ZuCheBaseEnt>? = ArrayList(),
        var memberOrder: MemberOrder? = MemberOrder()
) {
    /**
     * orderStatus: "unpaid", "unreceive", "confirmed", "unconfirmed"...
     */
    data class MemberOrder(
            var id: Long? = -1,
            var motorcycleType: String? = "",
            var orderNum: String? = "",
            var orderStatus: String? = ""
    )
}
