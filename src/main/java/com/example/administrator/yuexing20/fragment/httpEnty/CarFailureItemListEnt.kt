package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 车辆维修维护-故障项 (File/类 的简单说明).
 */

data class CarFailureItemListEnt(
        var createDate: String? = "",
        var explanation: String? = "",
        var id: Long? = -1,
        var itemName: String? = "",
        var modifyDate: String? = ""
)
