package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply of /updateMemberIntegration: the points used.
 */
data class UpdateMemberIntegrationEnt(
        var needIntegral: String? = ""
)
