package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.GX_YongChefPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

//共享出行 行程面板 (car_sharing_con_rl): 201 用车中, 202 待支付
class Gx_XingChengFragment : BaseFragment<GX_YongChefCon.IView, GX_YongChefPre>(), GX_YongChefCon.IView {
    companion object {
        var insctence = Gx_XingChengFragment()
        var gX_YongChefPre = GX_YongChefPre()
    }

    private var code: Int? = -1
    private var shareCarOrder: ShareCarOrder? = null
    private var shareCar: ShareCarX? = null
    // The car's position "lat,lng" as the circulation / find-car replies give it.
    private var carCenter: String? = ""
    // "1" arms the car, "0" disarms it.
    private var captivity = "1"
    // Set once the return area has been opened; the confirm button shows from then on.
    private var huanChe = false

    // CarSharingFragment replaces the arguments on every 201/202 reply while this panel is shown.
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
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
        if (code == 201 && isNetConnectUtil.getConnectedType(context)) {
            gX_YongChefPre.findMemberCirculationOrder(this)
        }
    }

    private fun orderJson(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("shareCarId", shareCar?.id)
        json.put("shareCarOrderId", shareCarOrder?.id)
        json.put("orderNum", shareCarOrder?.orderNum)
        return json
    }

    override fun findMemberCirculationOrder(): JSONObject = orderJson()

    override fun getForRemoteCar(): JSONObject = orderJson()

    override fun affirmReturnCar(): JSONObject = orderJson()

    override fun getUnlocking(): JSONObject = orderJson()

    override fun getCaptivity(): JSONObject {
        val json = orderJson()
        json.put("captivity", captivity)
        return json
    }

    // Closes the loader; an expired session goes to login, any other code toasts msg. True on 200.
    private fun isOk(t: HttpInEnty<GongXiangBaseEnt>): Boolean {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 2000 || t.code == 2001) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return false
        }
        ToastUtils.showShortToast(context!!, t.msg)
        return t.code == 200
    }

    private fun showCarCenter(t: HttpInEnty<GongXiangBaseEnt>) {
        if (!t.data?.coordinatePoint.isNullOrEmpty()) {
            carCenter = t.data?.coordinatePoint
            view!!.findViewById<TextView>(R.id.gx_xingcheng_f_weizhi_tv).text = "车辆位置：$carCenter"
        }
    }

    override fun findMemberCirculationOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            showCarCenter(t)
        }
    }

    override fun getForRemoteCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            showCarCenter(t)
        }
    }

    override fun getUnlocking(t: HttpInEnty<GongXiangBaseEnt>) {
        isOk(t)
    }

    override fun getCaptivity(t: HttpInEnty<GongXiangBaseEnt>) {
        isOk(t)
    }

    // The trip is over, so the panel switches to the to-pay state.
    override fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            huanChe = false
            code = 202
            showCode()
        }
    }

    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): GX_YongChefPre {
        return gX_YongChefPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__xing_cheng
    }

    override fun initMyView(view: View) {
        view.findViewById<Button>(R.id.gx_xingcheng_f_kaisuo_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_shefang_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_chefang_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_xunche_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_huanche_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_queren_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_xingcheng_f_zhifu_bt).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        showArguments()
    }

    private fun send(loading: String, call: () -> Unit) {
        if (!isNetConnectUtil.getConnectedType(context)) {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            return
        }
        if (!InitLoginingDlg.isShowing()) {
            InitLoginingDlg.showLoginingDlg(loading, false)
        }
        call()
    }

    // {memberOrderId, orderNum, motorcycleType} as ForResponseActivity reads it.
    private fun orderBundle(forResponseActivityTag: Int): Bundle {
        val json = JSONObject()
        json.put("memberOrderId", shareCarOrder?.id)
        json.put("orderNum", shareCarOrder?.orderNum)
        json.put("motorcycleType", "")
        val bundle = Bundle()
        bundle.putInt("ForResponseActivityTag", forResponseActivityTag)
        bundle.putString("saveMemberOrdeJson", json.toString())
        return bundle
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gx_xingcheng_f_kaisuo_bt -> send("正在解锁，请稍后") { gX_YongChefPre.getUnlocking(this) }
            R.id.gx_xingcheng_f_shefang_bt -> {
                captivity = "1"
                send("正在设防，请稍后") { gX_YongChefPre.getCaptivity(this) }
            }
            R.id.gx_xingcheng_f_chefang_bt -> {
                captivity = "0"
                send("正在撤防，请稍后") { gX_YongChefPre.getCaptivity(this) }
            }
            R.id.gx_xingcheng_f_xunche_bt -> send("正在寻车，请稍后") { gX_YongChefPre.getForRemoteCar(this) }
            R.id.gx_xingcheng_f_queren_bt -> send("正在确认还车，请稍后") { gX_YongChefPre.affirmReturnCar(this) }
            // Return area centred on the car (or, without a reported position, on the user).
            R.id.gx_xingcheng_f_huanche_bt -> {
                huanChe = true
                val bundle = orderBundle(2009)
                bundle.putString("center", if (!carCenter.isNullOrEmpty()) carCenter
                    else BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" })
                bundle.putLong("shareCarId", shareCar?.id ?: -1L)
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
            // Payment, as CarSharingFragment opens it for 203.
            R.id.gx_xingcheng_f_zhifu_bt -> {
                val bundle = orderBundle(2007)
                bundle.putParcelable("shareCar", shareCar)
                bundle.putParcelable("shareCarOrder", shareCarOrder)
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
        }
    }
}
