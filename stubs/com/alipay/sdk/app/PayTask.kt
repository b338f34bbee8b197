// Stand-in for the Alipay SDK's PayTask: billing; nothing is ever paid, every order comes back unpaid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {

    /** Answers at once with "6001" (not paid) for any order. */
    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "支付未完成", "result" to "")
}
