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
     * orderStatus: "unpaid", "unreceive", "confirmed", "unconfirmed"... The driver's name, phone,
     * car and position come with the order lists and /getErrandRecover once a driver has the order;
     * amount (the cost so far) with the share-car rows of /findShareCarOrderUncompletedList.
     */
    data class MemberOrder(
            var id: Long? = -1,
            var motorcycleType: String? = "",
            var orderNum: String? = "",
            var orderStatus: String? = "",
            var memberInfoId: Long? = -1,
            var serviceTypeId: Long? = -1,
            var transportWay: String? = "",//timely, appointment
            var startAddress: String? = "",
            var endAddress: String? = "",
            var startPoint: String? = "",
            var endPoint: String? = "",
            var appointmentTime: String? = "",
            var createDate: String? = "",
            var estimatedPrice: String? = "",
            var actualPrice: String? = "",
            var favourablePrice: String? = "",
            var mileage: String? = "",//公里
            var duration: String? = "",//分钟
            var driverId: Long? = -1,
            var remark: String? = "",
            var driverName: String? = "",
            var driverPhone: String? = "",
            var vehicleNo: String? = "",
            var coordinatePoint: String? = "",//司机位置
            var amount: String? = ""
    )
}
