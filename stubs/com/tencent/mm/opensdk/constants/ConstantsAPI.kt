// Stand-in for the WeChat open SDK's ConstantsAPI: request/response type codes.
package com.tencent.mm.opensdk.constants

object ConstantsAPI {
    const val COMMAND_PAY_BY_WX = 5
}
