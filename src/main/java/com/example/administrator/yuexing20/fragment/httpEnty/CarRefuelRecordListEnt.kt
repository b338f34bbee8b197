/*
 * Groups one refuel record with its car photo path and shared-car data.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class CarRefuelRecordListEnt(
    //carPhoneUrl : 车辆头像路径
    var carPhoneUrl: String?="",
    var carRefuelRecord: CarRefuelRecord?= CarRefuelRecord(),
    var shareCar: ShareCarX?= ShareCarX()
)
