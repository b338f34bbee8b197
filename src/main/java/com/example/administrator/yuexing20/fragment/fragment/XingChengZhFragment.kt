package com.example.administrator.yuexing20.fragment.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.presenter.XingChengZhfragmentPre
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

//待支付订单 fragment (我的订单 "unpaid" 行, orderTypeTag 1011)
class XingChengZhFragment : BaseFragment<XingChengZhfragmentCon.IView, XingChengZhfragmentPre>(), XingChengZhfragmentCon.IView {
    companion object {
        var insctence = XingChengZhFragment()
        var xingChengZhfragmentPre = XingChengZhfragmentPre()
    }

    private var orderNum: String? = ""
    private var memberOrderId: Long? = -1
    private var forResponseActivityTag = -1
    private var motorcycleType: String? = ""
    // True while a WeChat payment started here waits for its result event.
    private var weiXinPay = false

    // The Alipay result comes back here from the paying thread.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val jsonObject = msg.obj as JSONObject
            if (jsonObject.optString("resultStatus") == "9000") {
                zhiFuChengGong()
            } else {
                weiZhiFu("支付宝：${jsonObject.optString("memo")}")
            }
        }
    }

    // Paid: the order's actual cost is updated (支付后更新实际费用).
    private fun zhiFuChengGong() {
        view?.findViewById<TextView>(R.id.xingchengzh_f_jieguo_tv)?.text = "已支付"
        xingChengZhfragmentPre.getActualPrice(this, forResponseActivityTag)
    }

    private fun weiZhiFu(text: String) {
        view?.findViewById<TextView>(R.id.xingchengzh_f_jieguo_tv)?.text = "未支付（$text）"
        ToastUtils.showShortToast(context!!, "未支付")
    }

    private fun orderJson(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("memberOrderId", memberOrderId)
        json.put("orderNum", orderNum)
        json.put("motorcycleType", motorcycleType)
        return json
    }

    // Closes the loader; an expired session goes to login. True on 200, otherwise msg is toasted.
    private fun isOk(code: Int, msg: String): Boolean {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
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

    override fun findCostDetails(): JSONObject = orderJson()

    override fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(R.id.xingchengzh_f_feiyong_tv).text = "费用明细：${t.data?.costDetails?.actualPrice}元，应付${t.data?.costDetails?.payAmount}元"
        }
    }

    override fun findCouponCodeList(): JSONObject = orderJson()

    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(R.id.xingchengzh_f_youhui_tv).text = "优惠券：${t.data?.couponList?.joinToString("，") { "${it.title}" }}"
        }
    }

    override fun saveAlarmCenter(): JSONObject {
        val json = orderJson()
        json.put("center", BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" })
        return json
    }

    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        if (isOk(t.code, t.msg)) {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun updateMemberIntegration(): JSONObject {
        val json = orderJson()
        json.put("couponId", -1)
        return json
    }

    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(R.id.xingchengzh_f_jifen_tv).text = "积分：${t.data?.needIntegral}"
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun paySign(): JSONObject {
        val json = orderJson()
        json.put("couponId", -1)
        return json
    }

    // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
    override fun paySign(t: HttpInEnty<String>) {
        if (isOk(t.code, t.msg)) {
            Thread(Runnable {
                val result = PayTask(mActivity).payV2(t.data, true)
                handler.sendMessage(Message().apply { obj = JSONObject(result) })
            }).start()
        }
    }

    override fun wChatpaySign(): JSONObject = paySign()

    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (isOk(t.code, t.msg)) {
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
            weiXinPay = true
            wxapi.sendReq(payReq)
        }
    }

    override fun getActualPrice(): JSONObject = orderJson()

    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        if (isOk(t.code, t.msg)) {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    // WeChat's result (errCode in what1), posted sticky by WXPayEntryActivity.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun xingChengZhEvent(event: MessageEvent<EventBusUEnt<Int>>) {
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

    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): XingChengZhfragmentPre {
        return xingChengZhfragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_xing_cheng_zh
    }

    override fun initMyView(view: View) {
        EventBusUtils.register(this)
        view.findViewById<Button>(R.id.xingchengzh_f_baojing_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_jifen_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_weixin_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_zhifubao_bt).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        orderNum = arguments?.getString("orderNum")
        memberOrderId = arguments?.getLong("memberOrderId")
        forResponseActivityTag = arguments?.getInt("forResponseActivityTag") ?: -1
        motorcycleType = arguments?.getString("motorcycleType")
        view!!.findViewById<TextView>(R.id.xingchengzh_f_dingdan_tv).text = "订单号：$orderNum  $motorcycleType"
        if (isNetConnectUtil.getConnectedType(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询费用，请稍后", false)
            }
            xingChengZhfragmentPre.findCostDetails(this)
            xingChengZhfragmentPre.findCouponCodeList(this)
        } else {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun onClick(v: View?) {
        if (!isNetConnectUtil.getConnectedType(context)) {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            return
        }
        when (v?.id) {
            R.id.xingchengzh_f_baojing_bt -> {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在报警，请稍后", false)
                }
                xingChengZhfragmentPre.saveAlarmCenter(this)
            }
            else -> {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
                }
                when (v?.id) {
                    R.id.xingchengzh_f_jifen_bt -> xingChengZhfragmentPre.updateMemberIntegration(this)
                    R.id.xingchengzh_f_weixin_bt -> xingChengZhfragmentPre.wChatpaySign(this)
                    R.id.xingchengzh_f_zhifubao_bt -> xingChengZhfragmentPre.paySign(this)
                }
            }
        }
    }
}
