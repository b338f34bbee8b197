// Stand-in for the WeChat open SDK's BaseResp: WeChat's answer to a request (errCode 0 ok, -2 cancelled).
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp {
    var errCode = 0
    var errStr: String? = null
    abstract val type: Int
}
