package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Nearby driver cars reply of /aroundSearchCar, nearest first.
 */
class AroundSearchCar(var aroundSearchCarList: List<Car>? = ArrayList()) {
    class Car(var driverName: String? = "", var vehicleNo: String? = "", var distance: String? = "")
}
