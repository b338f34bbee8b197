package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Emergency contact reply of /saveEmergencyContact: the contact saved.
 */
data class FindCallContactEnt(
        var id: Long? = -1,
        var memberInfoId: Long? = -1,
        var name: String? = "",
        var phone: String? = "",
        var createDate: String? = "",
        var modifyDate: String? = ""
)
