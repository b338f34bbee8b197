/*
 * Holds one car-sharing order record as mutable, nullable properties, with amounts, mileages,
 * times and statuses all kept as strings, so any parsing or arithmetic happens wherever the values
 * are read.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Fields left
 * unset read as an empty string, except id, which reads as -1. The generated equals, hashCode and
 * copy cover every property, including id.
 */
data class ShareCarOrderX(
        var amount: String? = "",
        var appointmentTime: String? = "",
        var carOrderStatus: String? = "",
        var coupon: String? = "",
        var createDate: String? = "",
        var endAddress: String? = "",
        var endPoint: String? = "",
        var endTotalMileage: String? = "",
        var favourablePrice: String? = "",
        var id: Long? = -1L,
        var integral: String? = "",
        var isfault: String? = "",
        var mileage: String? = "",
        var mileageTime: String? = "",
        var modifyDate: String? = "",
        var nvoice: String? = "",
        var orderNum: String? = "",
        var paymentStatus: String? = "",
        var refundTime: String? = "",
        var remark: String? = "",
        var returnCarArea: String? = "",
        var source: String? = "",
        var startAddress: String? = "",
        var startPoint: String? = "",
        var startTotalMileage: String? = "",
        var taximeterTime: String? = "",
        var temOrderNum: String? = "",
        var transportWay: String? = "",
        var userName: String? = "",
        var userPhone: String? = ""
)
