package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply of /findMemberRefuelOrder (note the lower-case "l" of the JSON key).
 */
data class ShareCarOrderListEnt(
        var shareCarOrderlist: List<ShareCarOrderEnt>? = ArrayList()
)
