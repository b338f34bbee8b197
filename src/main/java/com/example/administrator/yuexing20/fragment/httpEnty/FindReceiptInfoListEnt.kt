package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Element of the /findReceiptInfoList reply: an invoice request.
 */
data class FindReceiptInfoListEnt(
        var id: Long? = -1,
        var memberInfoId: Long? = -1,
        var title: String? = "",//发票抬头
        var taxNumber: String? = "",
        var email: String? = "",
        var amount: String? = "",
        var orderNums: MutableList<String>? = mutableListOf(),
        var status: String? = "",
        var createDate: String? = ""
)
