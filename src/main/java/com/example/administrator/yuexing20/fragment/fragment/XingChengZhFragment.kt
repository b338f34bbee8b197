/*
 * Pays an unpaid order. onResume reads the order number, id, vehicle type and the calling screen's
 * tag from the arguments, then asks for the cost details and coupon list behind the loading
 * dialog. The four buttons send an alarm with the current location, pay with points, or start a
 * WeChat or Alipay payment through the shared presenter. Every request body starts from orderJson,
 * which is the base fields plus motorcycleType. Each reply handler goes through isOk. A successful
 * payment marks the result text and requests the actual price again with the stored tag.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.presenter.XingChengZhfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import org.json.JSONObject

//待支付订单 fragment (我的订单 "unpaid" 行, orderTypeTag 1011)
class XingChengZhFragment : ZhiFuBaseFragment<XingChengZhfragmentCon.IView, XingChengZhfragmentPre>(
    R.id.xingchengzh_f_jieguo_tv, R.id.xingchengzh_f_youhui_tv, R.id.xingchengzh_f_jifen_tv), XingChengZhfragmentCon.IView {
    /**
     * The fragment and its presenter are reused on every opening, so the order fields are read
     * again in each onResume rather than once.
     */
    companion object {
        var insctence = XingChengZhFragment()
        var xingChengZhfragmentPre = XingChengZhfragmentPre()
    }

    /**
     * This is the tag of the screen that opened this one, and it is passed on to getActualPrice;
     * it is -1 when the arguments have none.
     */
    private var forResponseActivityTag = -1
    private var motorcycleType: String? = ""

    // Paid: the order's actual cost is updated (支付后更新实际费用).
    override fun zhiFuChengGong() {
        view?.findViewById<TextView>(R.id.xingchengzh_f_jieguo_tv)?.text = "已支付"
        xingChengZhfragmentPre.getActualPrice(this, forResponseActivityTag)
    }

    /**
     * put returns the same JSONObject, so one body carries source, memberInfoId, memberOrderId,
     * orderNum and motorcycleType.
     */
    override fun orderJson(): JSONObject = super.orderJson().put("motorcycleType", motorcycleType)

    override fun findCostDetails(): JSONObject = orderJson()

    override fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(R.id.xingchengzh_f_feiyong_tv).text = "费用明细：${t.data?.costDetails?.actualPrice}元，应付${t.data?.costDetails?.payAmount}元"
        }
    }

    override fun saveAlarmCenter(): JSONObject {
        val json = orderJson()
        // Before the first location fix the let yields null, and JSONObject.put with a null value
        // removes the key, so the alarm is sent without a centre.
        json.put("center", BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" })
        return json
    }

    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        if (isOk(t.code, t.msg)) {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun paySign(): JSONObject {
        val json = orderJson()
        // The coupon id is fixed at -1 because this screen has no coupon picker. The base
        // wChatpaySign also builds its body from paySign, so WeChat and Alipay are both sent
        // without a coupon.
        json.put("couponId", -1)
        return json
    }

    override fun getActualPrice(): JSONObject = orderJson()

    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        if (isOk(t.code, t.msg)) {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun createPresenter(): XingChengZhfragmentPre {
        return xingChengZhfragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_xing_cheng_zh
    }

    override fun initMyView(view: View) {
        view.findViewById<Button>(R.id.xingchengzh_f_baojing_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_jifen_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_weixin_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.xingchengzh_f_zhifubao_bt).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        orderNum = arguments?.getString("orderNum")
        memberOrderId = arguments?.getLong("memberOrderId")
        // getInt returns 0 for a missing key, so -1 results only when the arguments bundle itself
        // is null.
        forResponseActivityTag = arguments?.getInt("forResponseActivityTag") ?: -1
        motorcycleType = arguments?.getString("motorcycleType")
        view!!.findViewById<TextView>(R.id.xingchengzh_f_dingdan_tv).text = "订单号：$orderNum  $motorcycleType"
        // Both queries start only when the network is up; otherwise chaXunFeiYong just shows a
        // toast.
        chaXunFeiYong {
            xingChengZhfragmentPre.findCostDetails(this)
            xingChengZhfragmentPre.findCouponCodeList(this)
        }
    }

    override fun onClick(v: View?) {
        if (!isNetConnectUtil.isConnected(context)) {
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
                // The inner when picks the payment request; all three share the same loader text.
                when (v?.id) {
                    R.id.xingchengzh_f_jifen_bt -> xingChengZhfragmentPre.updateMemberIntegration(this)
                    R.id.xingchengzh_f_weixin_bt -> xingChengZhfragmentPre.wChatpaySign(this)
                    R.id.xingchengzh_f_zhifubao_bt -> xingChengZhfragmentPre.paySign(this)
                }
            }
        }
    }
}
