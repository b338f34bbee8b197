package com.example.administrator.yuexing20.activity.actvity_ent

/**
 * Parking space reply of /findParkingSpace; status "free" or "occupied".
 */
data class TingCheBaseEnt2(
        var id: Long? = -1,
        var parkId: Long? = -1,
        var areaId: Long? = -1,
        var areaName: String? = "",
        var spaceNum: String? = "",
        var status: String? = ""
)
