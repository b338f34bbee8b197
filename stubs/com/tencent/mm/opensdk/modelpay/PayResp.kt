// Stand-in for the WeChat open SDK's PayResp: the result of a payment request.
package com.tencent.mm.opensdk.modelpay

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

class PayResp : BaseResp() {
    var prepayId: String? = null

    override val type: Int get() = ConstantsAPI.COMMAND_PAY_BY_WX
}
