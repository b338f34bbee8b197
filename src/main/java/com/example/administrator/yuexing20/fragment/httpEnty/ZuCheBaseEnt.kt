/*
 * One flat shape serves several car-rental replies. Each reply fills only the fields it sends and
 * leaves the others at their defaults, so a reader must know which endpoint a value came from
 * before relying on a field. The top-level order fields repeat those of CarRentalOrder, which lets
 * the same class also serve as a row of the member's rental order list. Nested objects and lists
 * start out non-null, so they hold their defaults only where the reply leaves the key out.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Car rental reply: /findCarRental (carRental, area), /findCarRentalAndAreaList and
 * /findRentalCarsList (carRentalList, areaList), /saveCarRentalOrder and /findCarRentalOrder
 * (carRentalOrder, carRental), /findcarRentalEvaluateList (evaluateList, score). An element of
 * /findCarModelList (id, brand, carModelName, seat) and of the rental order list
 * (FindMemberOrderListEnt.carRentalOrderList: the order's fields with carModelName and photoUrl).
 */
data class ZuCheBaseEnt(
        var id: Long? = -1,
        var orderNum: String? = "",
        var memberInfoId: Long? = -1,
        var carRentalId: Long? = -1,
        var startDate: String? = "",
        var endDate: String? = "",
        var days: String? = "",
        var amount: String? = "",
        var orderStatus: String? = "",//unpaid, using, finished, cancelled
        var createDate: String? = "",
        var brand: String? = "",
        var carModelName: String? = "",
        var seat: String? = "",
        var photoUrl: String? = "",
        var carRentalOrder: CarRentalOrder? = CarRentalOrder(),
        var carRental: CarRental? = CarRental(),
        var area: Area? = Area(),
        var carRentalList: MutableList<CarRental>? = mutableListOf(),
        var areaList: MutableList<Area>? = mutableListOf(),
        var evaluateList: MutableList<Evaluate>? = mutableListOf(),
        var score: String? = ""
) {
    /**
     * CarRentalOrder repeats the top-level order fields: /saveCarRentalOrder and
     * /findCarRentalOrder put the order here, while rows of the order list carry the same keys at
     * the top level.
     */
    data class CarRentalOrder(
            var id: Long? = -1,
            var orderNum: String? = "",
            var memberInfoId: Long? = -1,
            var carRentalId: Long? = -1,
            var startDate: String? = "",
            var endDate: String? = "",
            var days: String? = "",
            var amount: String? = "",
            var orderStatus: String? = "",
            var createDate: String? = ""
    )

    //租赁车型，surplus : 可租数量
    data class CarRental(
            var id: Long? = -1,
            var brand: String? = "",
            var carModelName: String? = "",
            var seat: String? = "",
            var dayPrice: String? = "",
            var areaId: Long? = -1,
            var stock: String? = "",
            var photoUrl: String? = "",
            var areaName: String? = "",
            var surplus: String? = ""
    )

    //网点
    data class Area(
            var id: Long? = -1,
            var areaName: String? = "",
            var address: String? = "",
            var coordinatePoint: String? = ""
    )

    /**
     * Evaluate is one review row in evaluateList; the overall score sits next to the list in the
     * outer object, and each row's score is a string as sent.
     */
    data class Evaluate(
            var id: Long? = -1,
            var carRentalId: Long? = -1,
            var memberInfoId: Long? = -1,
            var userName: String? = "",
            var score: String? = "",
            var content: String? = "",
            var createDate: String? = ""
    )
}
