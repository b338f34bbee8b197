/*
 * Holds the shared payment logic for the two pay screens. Subclasses supply the order fields, the
 * paySign body and what happens on success, and pass in the ids of their result, coupon and points
 * text views. Every reply handler first calls isOk, which closes the loading dialog and filters
 * out session and error codes. Alipay runs on a worker thread and reports back through a
 * main-looper handler. WeChat's result returns as a sticky bus event, which zhiFuEvent accepts
 * only while weiXinPay is set; the bus registration spans onViewCreated to onDestroyView.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The payment flow (points, Alipay, WeChat, coupons) of ZhiFuFragment and XingChengZhFragment;
 * the ids are those of the subclass's layout. Subclasses say what happens once paid.
 */
abstract class ZhiFuBaseFragment<V, T : BasePresenter<V>>(
    private val jieGuoTv: Int, private val youHuiTv: Int, private val jiFenTv: Int
) : BaseFragment<V, T>() {
    /**
     * These fields keep their defaults until a subclass's onResume fills them, and orderJson reads
     * them at call time.
     */
    protected var memberOrderId: Long? = -1
    protected var orderNum: String? = ""
    // The coupons listed and the one chosen (-1: none).
    protected var coupons: List<couponListEnt.Coupon>? = null
    protected var couponId: Long? = -1
    // True while a WeChat payment started here waits for its result event.
    private var weiXinPay = false

    // The Alipay result comes back here from the paying thread.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // paySign's worker thread puts the JSONObject built from payV2's result into obj, so
            // the cast holds for its messages.
            val jsonObject = msg.obj as JSONObject
            // Only resultStatus "9000" counts as paid; every other status, including a missing
            // one, is shown as unpaid with the memo.
            if (jsonObject.optString("resultStatus") == "9000") {
                zhiFuChengGong()
            } else {
                weiZhiFu("支付宝：${jsonObject.optString("memo")}")
            }
        }
    }

    protected abstract fun zhiFuChengGong()

    private fun weiZhiFu(text: String) {
        // For example, the text "取消支付" shows "未支付（取消支付）" in the subclass's result view.
        view?.findViewById<TextView>(jieGuoTv)?.text = "未支付（$text）"
        ToastUtils.showShortToast(context!!, "未支付")
    }

    protected open fun orderJson(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("memberOrderId", memberOrderId)
        json.put("orderNum", orderNum)
        return json
    }

    // Closes the loader; an expired session goes to login. True on 200, otherwise msg is toasted.
    protected fun isOk(code: Int, msg: String): Boolean {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // These two codes return false without a toast, after the stored preferences are cleared
        // and the login screen is opened.
        if (code == 2000 || code == 2001) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return false
        }
        if (code != 200) {
            ToastUtils.showShortToast(context!!, msg)
        }
        return code == 200
    }

    // The cost and coupon queries, behind the loader.
    protected fun chaXunFeiYong(calls: () -> Unit) {
        if (isNetConnectUtil.isConnected(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询费用，请稍后", false)
            }
            // calls runs only when connected, and the loader stays up until a reply's isOk closes
            // it.
            calls()
        } else {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
        }
    }

    fun findCouponCodeList(): JSONObject = orderJson()

    fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (isOk(t.code, t.msg)) {
            coupons = t.data?.couponList
            // The list is kept for the subclass's picker, and titles are joined with "，"; for
            // example, coupons A and B show "优惠券：A，B".
            view!!.findViewById<TextView>(youHuiTv).text = "优惠券：${t.data?.couponList?.joinToString("，") { "${it.title}" }}"
        }
    }

    fun updateMemberIntegration(): JSONObject {
        val json = orderJson()
        // couponId is the last coupon picked, or -1 when none has been picked.
        json.put("couponId", couponId)
        return json
    }

    fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(jiFenTv).text = "积分：${t.data?.needIntegral}"
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    abstract fun paySign(): JSONObject

    // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
    fun paySign(t: HttpInEnty<String>) {
        if (isOk(t.code, t.msg)) {
            Thread(Runnable {
                // payV2 returns Alipay's result map, and JSONObject(result) turns it into the
                // object the handler reads.
                val result = PayTask(mActivity).payV2(t.data, true)
                handler.sendMessage(Message().apply { obj = JSONObject(result) })
            }).start()
        }
    }

    fun wChatpaySign(): JSONObject = paySign()

    fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (isOk(t.code, t.msg)) {
            // A 200 reply must carry data with an appId; otherwise the !! throws before the
            // request is built.
            BaseApplication.appId = t.data?.appId!!
            val wxapi = WXAPIFactory.createWXAPI(context, null)
            wxapi.registerApp(t.data?.appId)
            val payReq = PayReq()
            payReq.appId = t.data?.appId
            payReq.partnerId = t.data?.mch_id
            payReq.prepayId = t.data?.prepay_id
            payReq.packageValue = "Sign=WXPay"
            payReq.nonceStr = t.data?.nonceStr
            payReq.timeStamp = t.data?.timeStamp
            payReq.sign = t.data?.paySign
            // zhiFuEvent ignores results while this flag is false, so a sticky result delivered at
            // registration before any payment here is not acted on.
            weiXinPay = true
            wxapi.sendReq(payReq)
        }
    }

    // WeChat's result (errCode in what1), posted sticky by WXPayEntryActivity.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun zhiFuEvent(event: MessageEvent<EventBusUEnt<Int>>) {
        // A matching event is removed from the sticky store and the flag is cleared, so each
        // result is handled once. Events with another what, or events that arrive with no WeChat
        // payment pending, are left on the bus.
        if (event.msg?.what == "XingChengZhFragmentTag" && weiXinPay) {
            weiXinPay = false
            EventBus.getDefault().removeStickyEvent(event)
            when (event.msg?.what1) {
                0 -> zhiFuChengGong()
                -2 -> weiZhiFu("取消支付")
                else -> weiZhiFu("微信：${event.msg?.what1}")
            }
        }
    }

    fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration is paired with the unregister in onDestroyView, so each view lifetime
        // registers once, and a sticky result posted while no view existed is delivered on the
        // next registration.
        EventBusUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }
}
