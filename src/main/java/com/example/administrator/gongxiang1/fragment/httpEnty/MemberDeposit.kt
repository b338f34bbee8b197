/*
 * Mutable member deposit record with create, modify and lock dates; every field is nullable yet
 * defaults non-null, such as deposit -1.0 and id -1.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import com.example.administrator.yuexing20.fragment.httpEnty.MemberInfoEnt

data class MemberDeposit(
        var createDate: String? = "",
        /**
         * 保证金
         */
        var deposit: Double? = -1.0,
        var id: Long? = -1,
        var lockDate: String? = "",
        var memberInfo: MemberInfoEnt? = MemberInfoEnt(),
        var modifyDate: String? = "",
        var remark: String? = "",
        var status: Boolean? = false
)
