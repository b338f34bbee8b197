/*
 * Runs the car-in-use buttons of a share-car order panel through GX_YongChefPre. A click goes
 * through send, which checks the network and shows the loading dialog before asking the presenter.
 * The no-argument view overrides build each request from orderJson, using shareCarOrder and
 * shareCar. Each reply arrives in the matching one-argument override, where isOk closes the dialog
 * and filters it. showCarCenter stores the reported position, and the return-area screen is later
 * centred on it. Subclasses fill shareCarOrder and shareCar from their arguments before any click
 * can send.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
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

/**
 * The car-in-use actions (unlock, arm/disarm, find car, return area, confirm return, cancel the
 * booking) of GX_YongCheFragment and Gx_XingChengFragment; the ids are those of the subclass's layout.
 * Subclasses handle affirmReturnCar(t).
 */
abstract class GX_YongCheBaseFragment(
    private val kaiSuoBt: Int, private val sheFangBt: Int, private val cheFangBt: Int, private val xunCheBt: Int,
    private val huanCheBt: Int, private val queRenBt: Int, private val weiZhiTv: Int, private val quXiaoBt: Int
) : BaseFragment<GX_YongChefCon.IView, GX_YongChefPre>(), GX_YongChefCon.IView {
    /**
     * Both fields are filled by the subclass: GX_YongCheFragment does it in onResume and
     * Gx_XingChengFragment in showArguments. They are read on every request, and a null id is
     * simply left out of the JSON.
     */
    protected var shareCarOrder: ShareCarOrder? = null
    protected var shareCar: ShareCarX? = null
    // The car's position "lat,lng" as the circulation / find-car replies give it.
    private var carCenter: String? = ""
    // "1" arms the car, "0" disarms it.
    private var captivity = "1"
    // Set once the return area has been opened; the confirm button shows from then on.
    protected var huanChe = false

    /**
     * This is the common request body of all five calls. source is fixed at "1", memberInfoId is
     * the stored login id, and the three order and car ids come from the fields above. org.json
     * removes a key whose value is null, so a missing order leaves those keys out.
     */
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

    /**
     * The body is the same plus the captivity flag, which onClick sets just before sending. That
     * lets arm and disarm share one presenter call.
     */
    override fun getCaptivity(): JSONObject {
        val json = orderJson()
        json.put("captivity", captivity)
        return json
    }

    // Closes the loader; an expired session goes to login, any other code toasts msg. True on 200.
    // A reply reaching a panel already removed (the home put back, or back pressed) is dropped.
    protected fun isOk(t: HttpInEnty<GongXiangBaseEnt>): Boolean {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // This runs after the dialog is closed, so the loader never stays up for a removed panel.
        // The context!! and view!! uses further on need the fragment to be attached.
        if (!isAdded) return false
        // Codes 2000 and 2001 clear every stored preference before the login screen opens, so the
        // session does not survive.
        if (t.code == 2000 || t.code == 2001) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return false
        }
        // The server message is toasted on success and failure alike. For example, code 200 toasts
        // msg and returns true, while code 500 toasts msg and returns false.
        ToastUtils.showShortToast(context!!, t.msg)
        return t.code == 200
    }

    /**
     * Keeps the last non-empty position. A reply with a null or empty coordinatePoint leaves both
     * carCenter and the label unchanged.
     */
    private fun showCarCenter(t: HttpInEnty<GongXiangBaseEnt>) {
        if (!t.data?.coordinatePoint.isNullOrEmpty()) {
            carCenter = t.data?.coordinatePoint
            view!!.findViewById<TextView>(weiZhiTv).text = "车辆位置：$carCenter"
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

    /**
     * Unlock needs only the toast and session handling from isOk; nothing else on screen changes.
     */
    override fun getUnlocking(t: HttpInEnty<GongXiangBaseEnt>) {
        isOk(t)
    }

    override fun getCaptivity(t: HttpInEnty<GongXiangBaseEnt>) {
        isOk(t)
    }

    /**
     * On a network failure the dialog is closed and a fixed message is shown. Any exception while
     * doing so is swallowed.
     */
    override fun onFaild(errorMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    /**
     * All seven button ids share this fragment as their click listener, and onClick tells them
     * apart by id. weiZhiTv is left out because it is only a label. Subclasses that add buttons
     * call this first.
     */
    override fun initMyView(view: View) {
        for (id in intArrayOf(kaiSuoBt, sheFangBt, cheFangBt, xunCheBt, huanCheBt, queRenBt, quXiaoBt)) {
            view.findViewById<Button>(id).setOnClickListener(this)
        }
    }

    /**
     * Nothing is loaded here; each subclass starts its own load in onResume.
     */
    override fun initData() {
    }

    /**
     * Every request passes through here. When offline, a toast is shown and call never runs.
     * Otherwise the dialog opens unless one is already up, so back-to-back clicks share one
     * dialog, and isOk or onFaild later closes it.
     */
    protected fun send(loading: String, call: () -> Unit) {
        if (!isNetConnectUtil.isConnected(context)) {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            return
        }
        if (!InitLoginingDlg.isShowing()) {
            InitLoginingDlg.showLoginingDlg(loading, false)
        }
        call()
    }

    // {memberOrderId, orderNum, motorcycleType} as ForResponseActivity reads it.
    protected fun orderBundle(forResponseActivityTag: Int): Bundle {
        val json = JSONObject()
        json.put("memberOrderId", shareCarOrder?.id)
        json.put("orderNum", shareCarOrder?.orderNum)
        json.put("motorcycleType", "")
        val bundle = Bundle()
        // The tag picks the ForResponseActivity path: 2009 is sent below for the return area, and
        // 2007 by Gx_XingChengFragment for payment.
        bundle.putInt("ForResponseActivityTag", forResponseActivityTag)
        bundle.putString("saveMemberOrdeJson", json.toString())
        return bundle
    }

    /**
     * The ids are constructor values rather than constants, so the when matches them at runtime. A
     * click on any other id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            kaiSuoBt -> send("正在解锁，请稍后") { mPresenter!!.getUnlocking(this) }
            sheFangBt -> {
                // captivity must be set before send, because getCaptivity() reads it when the
                // request is built.
                captivity = "1"
                send("正在设防，请稍后") { mPresenter!!.getCaptivity(this) }
            }
            cheFangBt -> {
                captivity = "0"
                send("正在撤防，请稍后") { mPresenter!!.getCaptivity(this) }
            }
            xunCheBt -> send("正在寻车，请稍后") { mPresenter!!.getForRemoteCar(this) }
            queRenBt -> send("正在确认还车，请稍后") { mPresenter!!.affirmReturnCar(this) }
            // Return area centred on the car (or, without a reported position, on the user).
            huanCheBt -> {
                // Set before the return screen opens, so the confirm button appears the next time
                // the subclass refreshes its visibility, for example on resume after coming back.
                huanChe = true
                val bundle = orderBundle(2009)
                // Example: a stored carCenter of "30.1,120.2" is sent as it is. With no stored
                // position, a user located at 30.1 and 120.2 gives the same string. With no
                // location either, the key holds null.
                bundle.putString("center", if (!carCenter.isNullOrEmpty()) carCenter
                    else BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" })
                bundle.putLong("shareCarId", shareCar?.id ?: -1L)
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
            // The share-car cancel; on success it returns RESULT_OK under 5600.
            quXiaoBt -> {
                val bundle = Bundle()
                bundle.putInt("CancellationActivityTag", 5600)
                bundle.putLong("shareCarOrderId", shareCarOrder?.id ?: -1L)
                bundle.putString("orderNum", shareCarOrder?.orderNum)
                // Opened for a result with request code 5600. GX_YongCheFragment checks that code
                // in onActivityResult.
                openActivity(CancellationActivity::class.java, false, 5600, bundle)
            }
        }
    }
}
