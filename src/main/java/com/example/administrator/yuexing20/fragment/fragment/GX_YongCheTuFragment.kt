/*
 * Shows one shared car in a single-item list, with its reverse-geocoded pickup address, and can
 * start turn-by-turn navigation to it. On resume it switches on ForResponseActivity.shareCarTag.
 * For 2700 and 2702 it shows ForResponseActivity.shareCar directly. For 2701 it asks the shared
 * companion presenter for nearby cars and shows the first one in findShareCarList(t). Each of
 * these paths stores the car's "latitude,longitude" in coordinatePoint and passes it to
 * loadPickupAddress. A click on the address layout later routes from BaseApplication.bdLocation to
 * that same point.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.GxYongCheTufPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangActivity
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.RoutePlanEnt

import org.json.JSONObject

/**
 * 共享加载地图界面
 */
class GX_YongCheTuFragment : BaseFragment<GxYongCheTufCon.IView, GxYongCheTufPre>(), GxYongCheTufCon.IView, RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder> {
    /**
     * Created in initMyView; onResume and findShareCarList(t) use it, so initMyView must have run
     * before them.
     */
    private lateinit var gongXiangLBRlvTuAdapter: GongXiangLBRlvAdapter
    override fun initView(): Int {
        return R.layout.fragment_gx__yong_che_tu
    }

    /**
     * The fragment is both the item-click listener of the adapter and the click listener of the
     * address layout, and onClick tells the layout apart by comparing the view.
     */
    override fun initMyView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).layoutManager = LinearLayoutManager(context)
        gongXiangLBRlvTuAdapter = GongXiangLBRlvAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).adapter = gongXiangLBRlvTuAdapter
        gongXiangLBRlvTuAdapter.setOnItemClickListener(this)


        requireView().findViewById<RelativeLayout>(R.id.gx_yong_che_tu_rl).setOnClickListener(this)

    }

    /**
     * The car comes from the tag of the item's detail image. Only tag 0 acts: it goes back first
     * and then opens GongXiangBaseActivity with screen tag 7 and the maintenance task id when
     * shareCarTag is 2702, otherwise with tag 5, the car's sn and its id.
     */
    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
        var shareCar: ShareCar = viewHolder.gongxiang_lb_f_xiangqing_iv.tag as ShareCar
        if (tag == 0) {//查看详情
            if (ForResponseActivity.shareCarTag == 2702) {//代表的是维护
                mActivity.onBackPressed()
                var bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 7)
                // carMaintenanceTasksId must be non-null here, or the !! throws.
                bundle.putLong("carMaintenanceTasksId", ForResponseActivity.carMaintenanceTasksId!!)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            } else {//其他三项代表的是共享
                mActivity.onBackPressed()
                var bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 5)
                bundle.putString("sn", shareCar.shareCar?.sn)
                // Requires the nested shareCar and its id to be non-null.
                bundle.putLong("shareCarId", shareCar.shareCar?.id!!)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }

        }

    }

    override fun initData() {
    }

    override fun createPresenter(): GxYongCheTufPre {
        return gxYongCheTufPre
    }

    /**
     * Shared by every instance of this fragment, so createPresenter hands each instance the same
     * presenter object.
     */
    companion object {
        var insctence: GX_YongCheTuFragment = GX_YongCheTuFragment()
        var gxYongCheTufPre: GxYongCheTufPre = GxYongCheTufPre()
    }

    /**
     * Nothing happens until a car's coordinate has been stored by onResume or findShareCarList(t).
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<RelativeLayout>(R.id.gx_yong_che_tu_rl)) {
            if (coordinatePoint == null) {
                return
            } else {
                // Same "latitude,longitude" format as in loadPickupAddress. The route runs from
                // the app's current location to this point.
                var coordinatePointEnd: List<String>? = coordinatePoint?.split(",")
                // Requires the current location in BaseApplication.bdLocation to be non-null.
                var startEnt = RoutePlanEnt(BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude, "", "")
                var endEnt = RoutePlanEnt(coordinatePointEnd!![0].toDouble(), coordinatePointEnd[1].toDouble(), "", "")
                // The handler runs on the main looper, so the dialog changes and the activity
                // start inside it happen on the UI thread. Message codes other than 1000, 1003 and
                // 8000 are ignored.
                DaoHangUtils.routePlanToNavi(startEnt, endEnt, mActivity, SharedPreferenceUtil.readFromPreference(BaseApplication.context, ""), object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message?) {
                        super.handleMessage(msg)
                        when (msg?.what) {
                            //导航初始化开始
                            1000 -> {
                                if (InitLoginingDlg.isShowing()) {
                                } else {
                                    InitLoginingDlg.showLoginingDlg("正在初始化导航,请稍后...", false)
                                }
                            }
                            //导航初始化失败
                            1003 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }

                                ToastUtils.showShortToast(context!!, "导航暂不可用")
                            }
                            //导航初始化成功
                            8000 -> {
                                if (InitLoginingDlg.isShowing()) {
                                    InitLoginingDlg.closeLoginingDlg()
                                }
                                openActivity(DaoHangActivity::class.java, false, null)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Each recognised tag makes the card area visible. Any other tag leaves the views as they
     * were.
     */
    override fun onResume() {
        super.onResume()
        if (ForResponseActivity.shareCarTag == 2700) {
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            var shareCars: MutableList<ShareCar> = ArrayList()
            // Requires ForResponseActivity.shareCar to be non-null. The list always holds exactly
            // this one car.
            shareCars.add(ForResponseActivity.shareCar!!)
            coordinatePoint = ForResponseActivity.shareCar?.coordinatePoint
            loadPickupAddress(coordinatePoint)
            gongXiangLBRlvTuAdapter.setData(shareCars)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()

            // Tells ForResponseActivity event code 208. The 2702 branch sends 210 instead.
            EventBusUtils.post("", "ForResponseActivity", 208)

        }
        if (ForResponseActivity.shareCarTag == 2701) {
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            //这里初始化的数据
            if (isNetConnectUtil.isConnected(context)) {
                if (InitLoginingDlg.isShowing()) {
                } else {
                    InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
                }
                // The two findShareCarList overrides below are this view's side of the contract:
                // one builds the JSON parameters, the other takes the reply.
                gxYongCheTufPre.findShareCarList(this)
            } else {
                ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            }
            EventBusUtils.post("", "ForResponseActivity", 208)

        }
        //如如果代表的是保养
        if (ForResponseActivity.shareCarTag == 2702) {
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            var shareCars: MutableList<ShareCar> = ArrayList()
            shareCars.add(ForResponseActivity.shareCar!!)
            coordinatePoint = ForResponseActivity.shareCar?.coordinatePoint
            loadPickupAddress(coordinatePoint)
            gongXiangLBRlvTuAdapter.setData(shareCars)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
            //这里关闭我车还是我需要
            EventBusUtils.post("", "ForResponseActivity", 210)
        }

    }

    /**
     * center is "latitude,longitude", for example "30.5,114.3". With no location it becomes
     * "null,null", and the null city removes the areaName key, as org.json put does with a null
     * value.
     */
    override fun findShareCarList(): JSONObject {
        var json = JSONObject()
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("source", "1")//0为近期需求1为附件车辆
        json.put("areaName", BaseApplication.bdLocation?.city)
        json.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude)
        return json
    }

    /**
     * The dialog is closed first for every reply. On 200 with an empty list, the early return
     * skips the final server-message toast. Otherwise only the first car is shown and its
     * coordinate is kept for navigation. Code 201 hides the card. Every path that does not return
     * early toasts t.msg.
     */
    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {//查询成功
            // shareCarList must be non-null on a 200 reply, or the !! throws.
            if (t.data?.shareCarList!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "周边暂无车辆")
                requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.GONE
                return
            }
            coordinatePoint = t.data?.shareCarList!![0].coordinatePoint
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.VISIBLE
            var list: MutableList<ShareCar> = ArrayList()
            list.add(t.data?.shareCarList!![0])
            loadPickupAddress(coordinatePoint)
            gongXiangLBRlvTuAdapter.setData(list)
            gongXiangLBRlvTuAdapter.isShowCheked(true, ForResponseActivity.shareCarTag)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
        } else if (t.code == 201) {
            requireView().findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility = View.GONE
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Written by onResume and findShareCarList(t), and read by onClick. In the 2701 path it keeps
     * its previous value until the reply sets a new one.
     */
    private var coordinatePoint: String? = null

    /**
     * 根据经纬度获取地址详情
     */
    private fun loadPickupAddress(coordinatePoint: String?) {
        // A new GeoCoder is created for every call. Its listener is set before reverseGeoCode
        // starts the query, so the result has a receiver.
        try {
            //根据经纬度获取地址
            val geoCoder = GeoCoder.newInstance()
            var coordinatePointEnd: List<String>? = coordinatePoint?.split(",")
            // Only the reverse-geocode callback does anything. The forward-geocode callback is
            // left empty.
            geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                //根据经纬度获取反向地址
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    // A null result, or a screen left before it arrives, leaves the pickup address
                    // text unchanged.
                    if (result != null) {
                        //获取反向地理编码结果
                        view?.findViewById<TextView>(R.id.gx_yongche_tu_tv)?.text = "取车：" + result.address
                    }
                }

                //根据地址获取经纬度
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                }

            })

            // coordinatePoint must be "latitude,longitude". For "30.5,114.3" this gives
            // LatLng(30.5, 114.3). A null or malformed value throws here, and the catch clears the
            // address label, so no earlier car's address stays on it.
            val option = ReverseGeoCodeOption().location(LatLng(coordinatePointEnd!![0].toDouble(), coordinatePointEnd[1].toDouble()))
            // Starts the asynchronous lookup. The label is set later, in
            // onGetReverseGeoCodeResult, not here.
            geoCoder.reverseGeoCode(option)
        } catch (e: Exception) {
            view?.findViewById<TextView>(R.id.gx_yongche_tu_tv)?.text = "取车："
        }

    }

    /**
     * Closes the loading dialog and shows the error. Any exception thrown by either step is caught
     * and dropped.
     */
    override fun onFaild(errorString: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (e: Exception) {
        }
    }

}
