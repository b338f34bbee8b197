package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Coupon reply of /findCouponCodeList and /findMemberCouponList; ZhiFuFragment shows the titles.
 */
class couponListEnt(var couponList: MutableList<Coupon>? = mutableListOf()) {
    class Coupon(var id: Long? = -1, var title: String? = "")
}
