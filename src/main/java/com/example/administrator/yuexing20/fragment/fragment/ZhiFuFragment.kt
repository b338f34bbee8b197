/*
 * Pay screen for share-car orders. onResume takes the order, share car and tag from the arguments
 * and asks for the share-car cost and the coupons. Tapping the coupon text opens a chooser, and
 * the pick recalculates the cost with that coupon. The points and Alipay requests carry
 * ZhiFuFragmentTag to the presenter, WeChat uses the base wChatpaySign body, and a confirmed
 * payment toasts and finishes the activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.ZhiFufPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import org.json.JSONObject

//支付 fragment (ForResponseActivity 2005-2007; ZhiFuFragmentTag 0 or 1)
class ZhiFuFragment : ZhiFuBaseFragment<ZhiFufCon.IView, ZhiFufPre>(R.id.zhifu_f_jieguo_tv, R.id.zhifu_f_youhui_tv,
    R.id.zhifu_f_jifen_tv), ZhiFufCon.IView {
    companion object {
        var insctence = ZhiFuFragment()
        var zhiFufPre = ZhiFufPre()
    }

    /**
     * This tag is read from the arguments, with 0 as the fallback, and is passed to the coupon,
     * points and Alipay requests.
     */
    private var ZhiFuFragmentTag = 0
    private var shareCar: ShareCarX? = null
    private var shareCarOrder: ShareCarOrder? = null

    override fun zhiFuChengGong() {
        ToastUtils.showShortToast(context!!, "支付成功")
        mActivity.finish()
    }

    override fun findShareCarCostDetails(): JSONObject = orderJson()

    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t.code, t.msg)) {
            view!!.findViewById<TextView>(R.id.zhifu_f_feiyong_tv).text =
                "费用：${t.data?.settlement}  优惠：${t.data?.favourablePrice}"
        }
    }

    // The cost less the coupon chosen, shown as findShareCarCostDetails shows it.
    override fun updateShareCostDetails(): JSONObject = orderJson().put("couponId", couponId)

    /**
     * The recalculated cost reply has the same shape, so it reuses the same display and isOk
     * handling.
     */
    override fun updateShareCostDetails(t: HttpInEnty<GongXiangBaseEnt>) = findShareCarCostDetails(t)

    override fun paySign(): JSONObject {
        val json = orderJson()
        json.put("couponId", couponId)
        // shareCarId is dropped from the body when no shareCar was passed, because put with null
        // removes the key.
        json.put("shareCarId", shareCar?.id)
        return json
    }

    override fun createPresenter(): ZhiFufPre {
        return zhiFufPre
    }

    override fun initView(): Int {
        return R.layout.fragment_zhi_fu
    }

    override fun initMyView(view: View) {
        view.findViewById<Button>(R.id.zhifu_f_jifen_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.zhifu_f_weixin_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.zhifu_f_zhifubao_bt).setOnClickListener(this)
        // Tapping the coupons lists them to choose one; a new pay screen starts with none chosen.
        couponId = -1
        view.findViewById<TextView>(R.id.zhifu_f_youhui_tv).setOnClickListener {
            // Titles are listed in the same order as coupons, so the tapped index i picks
            // coupons[i]. For example, tapping the second title sets couponId to coupons[1].id
            // before the cost is recalculated.
            AlertDialog.Builder(context!!).setItems(coupons?.map { it.title }?.toTypedArray()) { _, i ->
                couponId = coupons!![i].id
                zhiFufPre.updateShareCostDetails(this)
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // getInt returns 0 for a missing key, so the ?: 0 fallback matters only when there are no
        // arguments.
        ZhiFuFragmentTag = arguments?.getInt("ZhiFuFragmentTag") ?: 0
        // getLong likewise gives 0 for a missing key, so memberOrderId is null only when there are
        // no arguments.
        memberOrderId = arguments?.getLong("memberOrderId")
        orderNum = arguments?.getString("orderNum")
        shareCar = arguments?.getParcelable<ShareCarX>("shareCar")
        shareCarOrder = arguments?.getParcelable<ShareCarOrder>("shareCarOrder")
        view!!.findViewById<TextView>(R.id.zhifu_f_dingdan_tv).text = "订单号：$orderNum"
        view!!.findViewById<TextView>(R.id.zhifu_f_che_tv).text =
            if (shareCar == null) "" else "车辆：${shareCar?.vehicleNo}"
        chaXunFeiYong {
            zhiFufPre.findShareCarCostDetails(this)
            zhiFufPre.findCouponCodeList(this, ZhiFuFragmentTag)
        }
    }

    /**
     * There is no alarm button here, so each payment click goes through the network check and then
     * the payment loader.
     */
    override fun onClick(v: View?) {
        if (!isNetConnectUtil.isConnected(context)) {
            ToastUtils.showShortToast(context!!, "网络异常,无法完成支付,请稍后重试")
            return
        }
        if (!InitLoginingDlg.isShowing()) {
            InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
        }
        when (v?.id) {
            R.id.zhifu_f_jifen_bt -> zhiFufPre.updateMemberIntegration(this, ZhiFuFragmentTag)
            R.id.zhifu_f_weixin_bt -> zhiFufPre.wChatpaySign(this)
            R.id.zhifu_f_zhifubao_bt -> zhiFufPre.paySign(this, ZhiFuFragmentTag)
        }
    }
}
