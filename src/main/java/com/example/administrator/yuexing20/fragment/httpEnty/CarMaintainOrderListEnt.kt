/*
 * Holds one order record as a flat set of mutable, nullable properties, nearly all strings, and
 * can be built with no arguments because every property has a default.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every property defaults to an empty string except id, which defaults to -1. As a data class, all
 * properties take part in equals, hashCode, toString and copy.
 */
data class CarMaintainOrderListEnt(
    var amount: String? = "",
    var auditResult: String? = "",
    var createDate: String? = "",
    var endTotalMileage: String? = "",
    var finishTime: String? = "",
    var id: Long? = -1,
    var maintainOrderStatus: String? = "",
    var mileage: String? = "",
    var mileageTime: String? = "",
    var modifyDate: String? = "",
    var orderNum: String? = "",
    var paymentStatus: String? = "",
    var photographUrl1: String? = "",
    var photographUrl2: String? = "",
    var photographUrl3: String? = "",
    var photographUrl4: String? = "",
    var refundTime: String? = "",
    var remark: String? = "",
    var remarksContent: String? = "",
    var source: String? = "",
    var startTotalMileage: String? = "",
    var taskname: String? = "",
    var userName: String? = "",
    var userPhone: String? = ""
)
