package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Coupon reply of /findCouponCodeList and /findMemberCouponList; no field is read.
 */
class couponListEnt
