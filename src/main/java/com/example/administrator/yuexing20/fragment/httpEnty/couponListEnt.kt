package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Coupon reply of /findCouponCodeList and /findMemberCouponList; ZhiFuFragment shows the titles.
 */
class couponListEnt(var couponList: MutableList<Coupon>? = mutableListOf()) {
    //status: unused, used, expired
    class Coupon(
            var id: Long? = -1,
            var memberInfoId: Long? = -1,
            var title: String? = "",
            var amount: String? = "",
            var minAmount: String? = "",//满多少可用
            var serviceTypeId: Long? = -1,//0: any service
            var expiryDate: String? = "",
            var status: String? = ""
    )
}
