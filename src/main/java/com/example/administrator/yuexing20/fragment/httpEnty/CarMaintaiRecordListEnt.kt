package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 车辆维修维护-维修维护记录-记录列表 (File/类 的简单说明).
 */

data class CarMaintaiRecordListEnt(
        var carFailureItem: CarFailureItemListEnt? =
                CarFailureItemListEnt(),//故障item
        var createDate: String? = "",
        var disposePeople: String? = "",//处理人
        var explanation: String? = "",//说明
        var id: Long? = -1,
        var licenseNumber: String? = "",//车牌号
        var modifyDate: String? = "",
        var pictureUrl1: String? = "",//照片地址
        var pictureUrl2: String? = "",
        var pictureUrl3: String? = "",
        var pictureUrl4: String? = "",
        var processingProgress: String? = "",//处理进度
        var processingTime: String? = "",//处理时间
        var userName: String? = "",
        var userPhone: String? = ""
)
