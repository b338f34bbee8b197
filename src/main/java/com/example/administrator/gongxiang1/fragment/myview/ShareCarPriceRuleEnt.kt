/*
 * Bundles a shared car's price rule, location and distance strings, phone URL, maintenance tasks
 * and orders, refuel records and deposit records into one mutable data holder. Each field has a
 * non-null default, so a freshly built instance holds empty strings, empty lists and default-built
 * nested objects.
 */
package com.example.administrator.gongxiang1.fragment.myview

import com.example.administrator.gongxiang1.fragment.httpEnty.DepositRecordEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarMaintainOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarMaintainOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarMaintenanceTasksEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarRefuelRecord
import com.example.administrator.yuexing20.fragment.httpEnty.CarRefuelRecordListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX

/**
 * Because every constructor parameter has a default, a no-argument constructor exists. Callers can
 * still set any field to null. Only carRefuelRecordList is typed as MutableList, so it alone can
 * be appended to through this type. copy() duplicates references to nested objects and lists, so
 * changing them affects both instances.
 */
data class ShareCarPriceRuleEnt(
        var carMaintenanceTasks: CarMaintenanceTasksEnt? = CarMaintenanceTasksEnt(),
        var carPhoneUrl: String? = "",
        var coordinatePoint: String? = "",
        var distance: String? = "",
        var shareCar: ShareCarX? = ShareCarX(),
        var carMaintainOrder: CarMaintainOrderEnt? = CarMaintainOrderEnt(),
        var shareCarPriceRule: ShareCarPriceRule? = ShareCarPriceRule(),
        var carMaintainOrderList: List<CarMaintainOrderListEnt>? = ArrayList(),
        var carRefuelRecordList: MutableList<CarRefuelRecordListEnt>? = ArrayList(),
        var carRefuelRecord: CarRefuelRecord? = CarRefuelRecord(),
        var depositRecord: List<DepositRecordEnt>? = ArrayList()
)
