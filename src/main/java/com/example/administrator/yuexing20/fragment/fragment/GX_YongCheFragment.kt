package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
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

//共享汽车 用车 fragment (订单刚生成: 5501 预约, 5502 即时)
class GX_YongCheFragment : BaseFragment<GX_YongChefCon.IView, GX_YongChefPre>(), GX_YongChefCon.IView {
    companion object {
        var insctence = GX_YongCheFragment()
        var gX_YongChefPre = GX_YongChefPre()
    }

    private var GX_YongCheFragmentTag: Int? = -1
    private var shareCarOrder: ShareCarOrder? = null
    private var shareCar: ShareCarX? = null
    // The car's position "lat,lng" as the circulation / find-car replies give it.
    private var carCenter: String? = ""
    // "1" arms the car, "0" disarms it.
    private var captivity = "1"
    // Set once the return area has been opened; the confirm button shows from then on.
    private var huanChe = false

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
            view!!.findViewById<TextView>(R.id.gx_yongche_f_weizhi_tv).text = "车辆位置：$carCenter"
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

    // The trip is over: the host screen closes.
    override fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            huanChe = false
            mActivity.finish()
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
        return R.layout.fragment_gx__yong_che
    }

    override fun initMyView(view: View) {
        view.findViewById<Button>(R.id.gx_yongche_f_kaisuo_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yongche_f_shefang_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yongche_f_chefang_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yongche_f_xunche_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yongche_f_huanche_bt).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yongche_f_queren_bt).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        GX_YongCheFragmentTag = arguments?.getInt("GX_YongCheFragmentTag")
        shareCarOrder = arguments?.getParcelable<ShareCarOrder>("ShareCarOrder")
        shareCar = arguments?.getParcelable<ShareCarX>("shareCar")
        val v = view!!
        v.findViewById<TextView>(R.id.gx_yongche_f_leixing_tv).text =
            if (GX_YongCheFragmentTag == 5501) "预约用车" else "即时用车"
        v.findViewById<TextView>(R.id.gx_yongche_f_dingdan_tv).text = "订单号：${shareCarOrder?.orderNum}"
        v.findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).text = "预约时间：${shareCarOrder?.appointmentTime}"
        v.findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).visibility =
            if (GX_YongCheFragmentTag == 5501) View.VISIBLE else View.GONE
        v.findViewById<TextView>(R.id.gx_yongche_f_che_tv).text =
            "${shareCar?.carModelName}-${shareCar?.vehicleColor}-${shareCar?.seat}座  ${shareCar?.vehicleNo}"
        v.findViewById<Button>(R.id.gx_yongche_f_queren_bt).visibility = if (huanChe) View.VISIBLE else View.GONE
        send("正在加载数据，请稍后") { gX_YongChefPre.findMemberCirculationOrder(this) }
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

    // The return area is centred on the car (or, without a reported position, on the user).
    private fun openHuanCheQuYu() {
        huanChe = true
        val json = JSONObject()
        json.put("memberOrderId", shareCarOrder?.id)
        json.put("orderNum", shareCarOrder?.orderNum)
        json.put("motorcycleType", "")
        val bundle = Bundle()
        bundle.putInt("ForResponseActivityTag", 2009)
        bundle.putString("saveMemberOrdeJson", json.toString())
        bundle.putString("center", if (!carCenter.isNullOrEmpty()) carCenter
            else BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" })
        bundle.putLong("shareCarId", shareCar?.id ?: -1L)
        openActivity(ForResponseActivity::class.java, false, bundle)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gx_yongche_f_kaisuo_bt -> send("正在解锁，请稍后") { gX_YongChefPre.getUnlocking(this) }
            R.id.gx_yongche_f_shefang_bt -> {
                captivity = "1"
                send("正在设防，请稍后") { gX_YongChefPre.getCaptivity(this) }
            }
            R.id.gx_yongche_f_chefang_bt -> {
                captivity = "0"
                send("正在撤防，请稍后") { gX_YongChefPre.getCaptivity(this) }
            }
            R.id.gx_yongche_f_xunche_bt -> send("正在寻车，请稍后") { gX_YongChefPre.getForRemoteCar(this) }
            R.id.gx_yongche_f_huanche_bt -> openHuanCheQuYu()
            R.id.gx_yongche_f_queren_bt -> send("正在确认还车，请稍后") { gX_YongChefPre.affirmReturnCar(this) }
        }
    }
}
