// Stand-in for the WeChat open SDK's WXAPIFactory: a WeChat that never pays; a pay request comes back cancelled.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp

object WXAPIFactory {

    fun createWXAPI(context: Context?, appId: String?, checkSignature: Boolean = false): IWXAPI =
        StandInWXAPI(context?.applicationContext ?: context)
}

private const val EXTRA_TYPE = "wxapi.resp.type"
private const val EXTRA_ERR_CODE = "wxapi.resp.errCode"
private const val EXTRA_ERR_STR = "wxapi.resp.errStr"
private const val EXTRA_PREPAY_ID = "wxapi.resp.prepayId"

private class StandInWXAPI(private val context: Context?) : IWXAPI {

    // No WeChat app on this device; reports the level the pay screen asks for (620823808) so the
    // request is sent and answered below.
    override val wxAppSupportAPI: Int get() = 620823808

    override fun registerApp(appId: String?): Boolean = true

    /** A PayReq is answered, as WeChat would, by starting <package>.wxapi.WXPayEntryActivity with a cancelled (-2) result. */
    override fun sendReq(req: BaseReq?): Boolean {
        if (context == null || req !is PayReq) return false
        val intent = Intent()
            .setClassName(context.packageName, context.packageName + ".wxapi.WXPayEntryActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_TYPE, req.type)
            .putExtra(EXTRA_ERR_CODE, -2)
            .putExtra(EXTRA_ERR_STR, "支付未完成")
            .putExtra(EXTRA_PREPAY_ID, req.prepayId)
        context.startActivity(intent)
        return true
    }

    /** Reads a response put in the intent by sendReq and hands it to [handler]; false if there is none. */
    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean {
        if (intent == null || handler == null) return false
        if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) return false
        val resp = PayResp()
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0)
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR)
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID)
        handler.onResp(resp)
        return true
    }
}
