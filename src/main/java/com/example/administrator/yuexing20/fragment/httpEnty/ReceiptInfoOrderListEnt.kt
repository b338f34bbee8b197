package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply of /findAvailableReceiptInfoOrderList: the orders that can be invoiced and their total.
 */
data class ReceiptInfoOrderListEnt(
        var receiptInfoOrderList: MutableList<FindMemberOrderListEnt.MemberOrder>? = mutableListOf(),
        var totalAmount: String? = ""
)
