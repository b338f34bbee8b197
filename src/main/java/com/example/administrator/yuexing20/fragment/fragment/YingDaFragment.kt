/*
 * Tracks a placed order until it reaches the to-be-paid state. onResume reads the order from
 * ForResponseActivity's static fields and asks for its state and for nearby cars. Every state
 * reply other than 200 schedules another state query ten seconds later, as long as the fragment is
 * resumed. Each state code is shown as text, and each change of state is posted once over the
 * event bus for ForResponseActivity. onPause removes the pending query, so polling runs only while
 * the panel is visible.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.presenter.YingDafragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

//应答 fragment: the order in ForResponseActivity.getActualPriceEnt, tracked until it is to be paid
class YingDaFragment : BaseFragment<YingDafragmentCon.IView, YingDafragmentPre>(), YingDafragmentCon.IView {
    /**
     * The same instance serves every order, which is why zhuangTai is reset in onResume.
     */
    companion object {
        var insctence = YingDaFragment()
        var yingDafragmentPre = YingDafragmentPre()
    }

    // The last state posted to ForResponseActivity's header (201, 203, 204, 200).
    private var zhuangTai = -1
    /**
     * This handler is bound to the main looper, so chaXun and the view updates it triggers run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Asks for the order's state again every 10 s while the panel is shown, until it is to be paid.
    private val chaXun = Runnable {
        yingDafragmentPre.getActualPrice(this, ForResponseActivity.forResponseActivityTag)
    }

    /**
     * Returns "lat,lng"; for example, 31.2 and 121.4 give "31.2,121.4". It returns null before the
     * first location fix.
     */
    private fun center(): String? = BaseApplication.bdLocation?.let { "${it.latitude},${it.longitude}" }

    private fun orderJson(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // Both ids are null while ForResponseActivity.getActualPriceEnt is unset, and put with
        // null drops the key.
        json.put("memberOrderId", ForResponseActivity.getActualPriceEnt?.id)
        json.put("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
        return json
    }

    override fun getActualPrice(): JSONObject = orderJson()

    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        // A reply that arrives after the view is gone is ignored.
        val v = view ?: return
        when (t.code) {
            // The reply code is the order's state; msg is shown as its text.
            200, 201, 203, 204 -> {
                v.findViewById<TextView>(R.id.yingda_f_zhuangtai_tv).text = when (t.code) {
                    201 -> "等待应答"
                    203 -> "等待接驾"
                    204 -> "行程中"
                    else -> "待支付"
                }
                v.findViewById<TextView>(R.id.yingda_f_xinxi_tv).text = "${t.msg}  费用：${t.data?.actualPrice}元"
                // Posting only on a change stops repeated polls that return 203 from posting
                // again. zhuangTai is -1 after onResume and none of the four codes equals -1, so
                // the first reply always posts.
                if (t.code != zhuangTai) {
                    zhuangTai = t.code
                    EventBusUtils.post(ForResponseActivity.getActualPriceEnt?.motorcycleType, "ForResponseActivity", t.code)
                }
                // Polling stops at 200. The isResumed check keeps a reply that lands after onPause
                // from scheduling a query that onPause can no longer remove.
                if (t.code != 200 && isResumed) {
                    handler.postDelayed(chaXun, 10000)
                }
            }
            2000, 2001 -> {
                // Codes 2000 and 2001 are handled the same way as in ZhiFuBaseFragment.isOk, and
                // no further poll is scheduled on this path.
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
            }
            // A cancelled order: the panel closes after the message.
            410 -> { ToastUtils.showShortToast(context!!, t.msg); mActivity.finish() }
            else -> ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun aroundSearchCar(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("center", center())
        json.put("areaName", BaseApplication.bdLocation?.city)
        json.put("motorcycleType", ForResponseActivity.getActualPriceEnt?.motorcycleType)
        return json
    }

    override fun aroundSearchCar(t: HttpInEnty<AroundSearchCar>) {
        // A null list counts as empty, and the text then shows 0 cars with no nearest part;
        // otherwise the first car is shown as the nearest.
        val cars = t.data?.aroundSearchCarList.orEmpty()
        view?.findViewById<TextView>(R.id.yingda_f_fujin_tv)?.text =
            "附近车辆：${cars.size}辆" + (cars.firstOrNull()?.let { "，最近${it.distance}公里 ${it.vehicleNo}" } ?: "")
    }

    override fun saveAlarmCenter(): JSONObject {
        val json = orderJson()
        json.put("center", center())
        return json
    }

    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        // Unlike the state reply, any code here just closes the loader and shows msg.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun onFaild(errorMsg: String?) {
        // Any exception from closing the loader or showing the toast is caught and dropped here.
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {
        }
    }

    override fun createPresenter(): YingDafragmentPre {
        return yingDafragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_ying_da
    }

    override fun initMyView(view: View) {
        view.findViewById<Button>(R.id.yingda_f_baojing_bt).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        zhuangTai = -1
        view!!.findViewById<TextView>(R.id.yingda_f_dingdan_tv).text =
            "订单号：${ForResponseActivity.getActualPriceEnt?.orderNum}"
        // Without a network neither query runs, so no polling starts until the next onResume.
        if (isNetConnectUtil.isConnected(context)) {
            yingDafragmentPre.getActualPrice(this, ForResponseActivity.forResponseActivityTag)
            yingDafragmentPre.aroundSearchCar(this)
        } else {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(chaXun)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.yingda_f_baojing_bt) {
            if (!isNetConnectUtil.isConnected(context)) {
                ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                return
            }
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在报警，请稍后", false)
            }
            yingDafragmentPre.saveAlarmCenter(this)
        }
    }
}
