package com.example.administrator.yuexing20.activity.actvity_ent

/**
 * Car park reply: a park of /findParkList, an area of /findParkArea, a park order (/saveParkOrder,
 * /updateParkOrderStatus, /findUnderwayParkOrder with its costDetails), its cost
 * (/updateParkCostDetailed, /findParkCostDetailedByOrder), an order's status flow
 * (/getMemberOrderCirculation) and the car of /saveMemberCar.
 */
data class TingCheBaseEnt(
        var id: Long? = -1,
        var sn: String? = "",
        var parkName: String? = "",
        var address: String? = "",
        var coordinatePoint: String? = "",
        var distance: String? = "",//公里
        var surplusParkingSpace: String? = "",
        var totalParkingSpace: String? = "",
        var price: String? = "",//元/小时
        var parkId: Long? = -1,
        var areaName: String? = "",
        var orderNum: String? = "",
        var memberInfoId: Long? = -1,
        var parkingSpaceId: Long? = -1,
        var spaceNum: String? = "",
        var vehicleNo: String? = "",
        var appointmentTime: String? = "",
        var orderStatus: String? = "",//reserved, parking, finished, cancelled
        var amount: String? = "",
        var createDate: String? = "",
        var startTime: String? = "",
        var endTime: String? = "",
        var flow: MutableList<Circulation>? = mutableListOf(),
        var costDetails: TingCheBaseEnt? = null,//the cost, as /findParkCostDetailedByOrder gives it
        var parkOrderId: Long? = -1,
        var hours: String? = "",
        var circulationList: MutableList<Circulation>? = mutableListOf(),
        var carModelName: String? = "",
        var vehicleColor: String? = ""
) {
    data class Circulation(
            var status: String? = "",
            var time: String? = ""
    )
}
