package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * WeChat prepay reply of /wxAppPaySign, copied into the WeChat PayReq (JSON keys kept as sent).
 */
data class WeiChatPlayEnt(
        var appId: String? = "",
        var mch_id: String? = "",
        var nonceStr: String? = "",
        var paySign: String? = "",
        var prepay_id: String? = "",
        var timeStamp: String? = ""
)
