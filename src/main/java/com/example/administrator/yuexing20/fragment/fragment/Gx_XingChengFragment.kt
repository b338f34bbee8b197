/*
 * Shows the trip panel of a share-car order in two states, 201 while the car is in use and 202
 * when payment is due, with the car actions from the base class. showArguments reads the arguments
 * both on resume and whenever new ones are set while the view exists. showCode then toggles the
 * sections for the current code. Confirming the return switches the panel to 202 locally, without
 * waiting for new arguments. The pay button opens the payment screen with order and car attached.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.GX_YongChefPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil

//共享出行 行程面板 (car_sharing_con_rl): 201 用车中, 202 待支付
class Gx_XingChengFragment : GX_YongCheBaseFragment(R.id.gx_xingcheng_f_kaisuo_bt, R.id.gx_xingcheng_f_shefang_bt,
    R.id.gx_xingcheng_f_chefang_bt, R.id.gx_xingcheng_f_xunche_bt, R.id.gx_xingcheng_f_huanche_bt,
    R.id.gx_xingcheng_f_queren_bt, R.id.gx_xingcheng_f_weizhi_tv, R.id.gx_xingcheng_f_quxiao_bt) {
    /**
     * These are the shared instance and presenter; createPresenter hands back this same presenter.
     */
    companion object {
        var insctence = Gx_XingChengFragment()
        var gX_YongChefPre = GX_YongChefPre()
    }

    /**
     * This is null without arguments and 0 when the key is missing, in which case neither the
     * action section nor the pay button shows.
     */
    private var code: Int? = -1

    // CarSharingFragment replaces the arguments on every 201/202 reply while this panel is shown.
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Before the view exists the arguments are only stored, and onResume shows them later.
        // Calling showArguments then would hit view!! with no view.
        if (view != null) {
            showArguments()
        }
    }

    private fun showArguments() {
        code = arguments?.getInt("code")
        shareCarOrder = arguments?.getParcelable<ShareCarOrder>("ShareCarOrder")
        shareCar = arguments?.getParcelable<ShareCarX>("shareCar")
        val v = view!!
        v.findViewById<TextView>(R.id.gx_xingcheng_f_leixing_tv).text =
            if (arguments?.getString("transportWay") == "appointment") "预约用车" else "即时用车"
        v.findViewById<TextView>(R.id.gx_xingcheng_f_dingdan_tv).text = "订单号：${shareCarOrder?.orderNum}"
        v.findViewById<TextView>(R.id.gx_xingcheng_f_che_tv).text =
            "${shareCar?.carModelName}-${shareCar?.vehicleColor}-${shareCar?.seat}座  ${shareCar?.vehicleNo}"
        v.findViewById<TextView>(R.id.gx_xingcheng_f_youhui_tv).text = "优惠：${arguments?.getString("favourablePrice")}"
        showCode()
    }

    // 201: the car-in-use actions; 202: the payment button.
    private fun showCode() {
        val v = view!!
        v.findViewById<LinearLayout>(R.id.gx_xingcheng_f_yongche_ll).visibility = if (code == 201) View.VISIBLE else View.GONE
        v.findViewById<Button>(R.id.gx_xingcheng_f_queren_bt).visibility = if (huanChe) View.VISIBLE else View.GONE
        v.findViewById<Button>(R.id.gx_xingcheng_f_zhifu_bt).visibility = if (code == 202) View.VISIBLE else View.GONE
        // The position is fetched only in state 201 and only when online. It bypasses send, so no
        // loading dialog opens for this call.
        if (code == 201 && isNetConnectUtil.isConnected(context)) {
            gX_YongChefPre.findMemberCirculationOrder(this)
        }
    }

    // The trip is over, so the panel switches to the to-pay state.
    override fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            huanChe = false
            // Set locally, so the pay button shows at once. The next setArguments from the host
            // replaces it with whatever code the arguments carry.
            code = 202
            showCode()
        }
    }

    override fun createPresenter(): GX_YongChefPre {
        return gX_YongChefPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__xing_cheng
    }

    override fun initMyView(view: View) {
        // super registers the seven shared buttons; the pay button exists only in this layout.
        super.initMyView(view)
        view.findViewById<Button>(R.id.gx_xingcheng_f_zhifu_bt).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-shows the current arguments, which also refetches the car position while in state
        // 201.
        showArguments()
    }

    override fun onClick(v: View?) {
        // Every other id goes to the base handler; only the pay button is handled here.
        if (v?.id != R.id.gx_xingcheng_f_zhifu_bt) {
            super.onClick(v)
            return
        }
        // Payment, as CarSharingFragment opens it for 203.
        val bundle = orderBundle(2007)
        bundle.putParcelable("shareCar", shareCar)
        bundle.putParcelable("shareCarOrder", shareCarOrder)
        openActivity(ForResponseActivity::class.java, false, bundle)
    }
}
