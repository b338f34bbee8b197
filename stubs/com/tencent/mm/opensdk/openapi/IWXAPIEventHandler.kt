// Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives what WeChat sends back.
package com.tencent.mm.opensdk.openapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

interface IWXAPIEventHandler {

    fun onReq(req: BaseReq?)

    fun onResp(resp: BaseResp?)
}
