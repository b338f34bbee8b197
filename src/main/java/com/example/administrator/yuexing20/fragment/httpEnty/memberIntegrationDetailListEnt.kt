package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Points history reply of /findMemberIntegrationDetailList, newest first, and the points now.
 */
data class memberIntegrationDetailListEnt(
        var memberIntegrationDetailList: MutableList<MemberIntegrationDetail>? = mutableListOf(),
        var memberIntegration: String? = ""
) {
    data class MemberIntegrationDetail(
            var id: Long? = -1,
            var memberInfoId: Long? = -1,
            var integral: String? = "",//本次积分
            var balance: String? = "",//积分余额
            var explanation: String? = "",
            var createDate: String? = ""
    )
}
