/*
 * Screen for returning a shared rental car: it looks up parks near a given centre, shows one
 * park's name and free spaces, checks whether the car may be returned, and can start navigation to
 * the park. initMyView reads "center" and "shareCarId" from the arguments and asks the shared
 * presenter for the park list. The parameterless overloads build the JSON request bodies from
 * fields, and the overloads taking an HttpInEnty handle the replies. The first park in the list,
 * or one pushed through EventBus with code 7000, becomes parkListEnt, whose sn drives the park
 * detail request. Map updates go out through onChengListener, some of them one second later
 * through the handler.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.TingCheChangListener
import com.example.administrator.yuexing20.fragment.presenter.Gx_HuanChe_Q_fPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangActivity
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.RoutePlanEnt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 共享租车-还车fragment
 */
class Gx_HuanChe_Q_Fragment : BaseFragment<Gx_HuanChe_Q_fCon.IView, Gx_HuanChe_Q_fPre>(), Gx_HuanChe_Q_fCon.IView, View.OnClickListener {
    /**
     * Selected park; null until a park list arrives or an event supplies one, and the navigation
     * click does nothing while it is null.
     */
    private var parkListEnt: ParkListEnt? = null
    /**
     * Park identifier of the selected park, sent as "parkId" by findPark().
     */
    private var sn: String? = ""
    /**
     * Stays -1 until initMyView reads the "shareCarId" argument; sent by findReturnCarArea().
     */
    private var shareCarId: Long? = -1
    /**
     * Centre string from the arguments, sent as "center" in the park list request and passed back
     * to the listener.
     */
    private var center: String? = ""
    /**
     * Receives the park list, the selected park and the centre requests; every call checks it for
     * null, so the screen also works without it.
     */
    var onChengListener: TingCheChangListener? = null
    // Runs the delayed map callbacks on the main thread; onDestroyView drops those still pending.
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reply to the return-area check: the progress dialog is closed, and only code 200 leaves the
     * screen, but the server message is toasted in every case.
     */
    override fun findReturnCarArea(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            mActivity.onBackPressed()
        }
        showToast(t.msg)
    }

    override fun findReturnCarArea(): JSONObject? {
        val json = JSONObject()
        json.put("shareCarId", shareCarId)
        json.put("source", "1")
        return json
    }

    /**
     * A 200 reply without a park still shows the panel, with a "not enabled" name and 0 free
     * spaces; other codes leave the panel unchanged and only toast the message.
     */
    override fun findPark(t: HttpInEnty<ParkListEnt>) {
        if (t.code == 200) {
            if (t.data?.park == null) {
                view!!.findViewById<TextView>(R.id.gx_huan_che_q_chechangming_tv).text = "该停车场未启用"
                view!!.findViewById<TextView>(R.id.gx_huan_che_q_cheweishu_tv).text = "空车位数：${0}"
                view!!.findViewById<LinearLayout>(R.id.gx_huanche_q_tingchechang_ll).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.gx_huan_che_q_chechangming_tv).text = t.data?.park?.parkName
                view!!.findViewById<TextView>(R.id.gx_huan_che_q_cheweishu_tv).text = "空车位数：${t.data?.park?.surplusParkingSpace}"
                view!!.findViewById<LinearLayout>(R.id.gx_huanche_q_tingchechang_ll).visibility = View.VISIBLE
            }
        }
        showToast(t.msg)
    }

    override fun findPark(): JSONObject? {
        val json = JSONObject()
        json.put("parkId", sn)
        json.put("source", "1")
        return json
    }

    /**
     * Exceptions from closing the dialog or showing the toast are swallowed, so a failure reply
     * never throws from here.
     */
    override fun onFaild(errorString: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (e: Exception) {
        }
    }

    /**
     * Park list reply: on 200 the first park is selected and its details are requested; codes 2000
     * and 2001 clear all stored preferences and open the login screen.
     */
    override fun findParkList(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {

            // The centre request is only sent when the screen was opened with the 2010 response
            // tag.
            if (ForResponseActivity.forResponseActivityTag == 2010) {
                //延时一秒后执行
                handler.postDelayed({ onChengListener?.onChengCenterListener(center) }, 1000)
            }
            // An empty list hides the switch icon and the park panel and returns early, so the
            // server message toast at the end is skipped.
            if ((t.data?.parkList)!!.isEmpty()) {
                t.data?.parkList = mutableListOf()
                view!!.findViewById<ImageView>(R.id.gx_huan_che_replacing_iv).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.gx_huanche_q_tingchechang_ll).visibility = View.GONE
                ToastUtils.showShortToast(context!!, "周边暂无停车场")
                return
            }
            view!!.findViewById<ImageView>(R.id.gx_huan_che_replacing_iv).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.gx_huanche_q_tingchechang_ll).visibility = View.VISIBLE
            // The first park becomes the selection, so findPark() below sends its sn.
            parkListEnt = t.data?.parkList!![0]
            sn = parkListEnt?.sn
            gx_HuanChe_Q_fPre.findPark(this)
            if (onChengListener != null) {
                onChengListener!!.onChengListener(t.data?.parkList!!)
            }
            if (onChengListener != null) {
                // Selecting the first park on the map waits one second, so the list sent just
                // above arrives first.
                handler.postDelayed({ onChengListener?.onChengXuanZhongListener(t.data?.parkList!![0]) }, 1000)
            }
        } else if (t.code == 2001 || t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null);
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun findParkList(): JSONObject? {
        val json = JSONObject()
        json.put("center", center)
        json.put("source", "1")
        return json
    }

    /**
     * Each time the screen resumes, code 211 is posted to ForResponseActivity through the event
     * bus.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post("", "ForResponseActivity", 211)
    }

    /**
     * Clicks are told apart by comparing the view with the views found by id in the current
     * layout.
     */
    override fun onClick(v: View?) {
        if (v == view!!.findViewById<Button>(R.id.gx_huan_che_q_huanchedian_bt)) {
            if (isNetConnectUtil.isConnected(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在查询是否在还车区域内，请稍后", false)
                }
                // The dialog shown above stays open until findReturnCarArea(t) or onFaild closes
                // it.
                gx_HuanChe_Q_fPre.findReturnCarArea(this)
            } else {
                ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            }
        } else if (v == view!!.findViewById<ImageView>(R.id.gx_huan_che_replacing_iv)) {
            if (onChengListener != null) {
                // The switch icon only calls the listener's parameterless centre request; the park
                // choice comes back later through the 7000 event.
                onChengListener!!.onChengCenterListener()
            }
        } else if (v == view!!.findViewById<ImageView>(R.id.gx_huan_che_q_iv)) {
            if (parkListEnt == null) return
            try {
                // coordinatePoint is read as "latitude,longitude". For example, "30.5,114.3" ends
                // the route at latitude 30.5, longitude 114.3. A null point, a missing location or
                // bad numbers end in the catch, which shows that navigation is not available.
                val split = parkListEnt!!.coordinatePoint?.split(",")
                val startEnt = RoutePlanEnt(BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude, "", "")
                val endEnt = RoutePlanEnt(split!![0].toDouble(), split[1].toDouble(), "", "")
                // The route runs from the last known location to the park. Progress codes arrive
                // on this main-thread handler: 1000 opens a waiting dialog, 1003 closes it and
                // reports failure, and 8000 closes it and opens the navigation screen.
                DaoHangUtils.routePlanToNavi(startEnt, endEnt, mActivity, SharedPreferenceUtil.readFromPreference(BaseApplication.context, ""), object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        when (msg.what) {
                            /**
                             * 未初始化
                             */
                            1000 ->
                                if (!InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.showLoginingDlg("正在初始化导航,请稍后...", false)
                                }
                            /**
                             * 导航不可用
                             */
                            1003 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }
                                ToastUtils.showShortToast(context!!, "导航暂不可用")
                            }
                            /**
                             * 百度导航成功
                             */
                            8000 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }
                                openActivity(DaoHangActivity::class.java, false, null)
                            }
                        }
                    }
                })

            } catch (e: Exception) {
                ToastUtils.showShortToast(context!!, "导航暂不可用")
            }
        }
    }

    /**
     * Both instances are created once per process, so every use of the fragment shares one
     * presenter.
     */
    companion object {
        /**
         * fragment单例
         */
        var insctence: Gx_HuanChe_Q_Fragment = Gx_HuanChe_Q_Fragment()
        /**
         * 单例presenter同步fragmentView
         */
        var gx_HuanChe_Q_fPre: Gx_HuanChe_Q_fPre = Gx_HuanChe_Q_fPre()
    }

    override fun initData() {
    }

    /**
     * Must be called before the park list reply arrives, or that reply's map updates are dropped.
     */
    fun setTingcheChang(onChengListener: TingCheChangListener) {
        this.onChengListener = onChengListener
    }

    /**
     * Returns the shared presenter from the companion instead of creating a new one.
     */
    override fun createPresenter(): Gx_HuanChe_Q_fPre {
        return gx_HuanChe_Q_fPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__huan_che__q_
    }

    /**
     * Delivered on the main thread in posting order; events meant for other screens, or with any
     * code other than 7000, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = false)
    fun Gx_HuanChe_Q_FragmentEvnet(massageEvent: MessageEvent<EventBusUEnt<ParkListEnt>>) {
        if (massageEvent.msg?.what == "Gx_HuanChe_Q_Fragment") {
            when (massageEvent.msg?.what1) {
                7000 -> {
                    // A park chosen elsewhere replaces the selection, and its details are fetched
                    // again with the new sn.
                    parkListEnt = massageEvent.msg?.data
                    sn = parkListEnt?.sn
                    gx_HuanChe_Q_fPre.findPark(this)
                }
            }
        }
    }

    /**
     * Click listeners and the EventBus registration are set up here; onDestroyView undoes the
     * registration.
     */
    override fun initMyView(view: View) {
        this.view!!.findViewById<ImageView>(R.id.gx_huan_che_q_iv).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.gx_huan_che_replacing_iv).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.gx_huan_che_q_huanchedian_bt).setOnClickListener(this)
        EventBusUtils.register(this)
        center = arguments?.getString("center")
        // getLong returns 0 when the key is missing, so a missing argument sends 0 instead of -1.
        shareCarId = arguments?.getLong("shareCarId")
        // Without a network connection no request is sent and the park panel stays in its layout
        // state.
        if (isNetConnectUtil.isConnected(context)) {
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在查询附近停车场，请稍后", false)
            }
            gx_HuanChe_Q_fPre.findParkList(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initMyView, so events are not delivered to a destroyed
        // view.
        EventBusUtils.unregister(this)
        handler.removeCallbacksAndMessages(null)
    }
}
