/*
 * Hosts a Baidu map screen and a fragment container for one order or shared-car flow, picked by
 * the integer tag the launching intent passes. initView reads that tag and the order JSON from the
 * extras, loads the matching fragment into response_fragment, and for some tags starts a request
 * through the shared ForResPre presenter. The presenter's replies come back through
 * saveMemberOrde, onFaild and findShareCarNearbyList. EventBus messages addressed to this class by
 * its simple name change the header text and set the cancellation button's tag, and onClick reads
 * that tag to decide what a tap does. Location fixes and compass readings feed one MyLocationData
 * builder, and park callbacks from the return-car fragment draw markers whose clicks send the
 * chosen park back to that fragment.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.presenter.ForResPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheTuFragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_HuanChe_Q_Fragment
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.fragment.ZhiFuFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.TingCheChangListener
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.MyOrientationListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the presenter's view, the location listener, the park-list listener for
 * Gx_HuanChe_Q_Fragment and the map's marker-click listener; createPresenter hands back the shared
 * companion forResPre.
 */
class ForResponseActivity : BaseActivity<ForResInCon.IView, ForResPre>(), ForResInCon.IView, BDLocationListener, TingCheChangListener, BaiduMap.OnMarkerClickListener {

    /**
     * onChengCenterListener() sets this back to true, so the next fix moves the map to the user
     * again.
     */
    private  var isFirstLoc:Boolean = true                                          //是不是第一次定位  第一次定位将地图中心移动到用户位置
    /**
     * A single builder is shared by onReceiveLocation and the orientation listener, so each
     * build() carries the latest position together with the latest direction.
     */
    private  lateinit var  locData:  MyLocationData.Builder
    /**
     * A new client is created in every onResume and is stopped in onPause.
     */
    private  lateinit var mLocClient: LocationClient                                //定位相关
    private  lateinit var myOrientationListener: MyOrientationListener               //方向传感器类
    private  lateinit var baiduMap: BaiduMap
    /**
     * Event 207 picks this icon from the service tab; while it is null, event 207 draws no
     * trajectory.
     */
    private  var moveMarkerIcon: BitmapDescriptor? = null                            // 自定义覆盖物的图标

    /**
     * Set in initView; the nearby share-car results are drawn only when it is non-null.
     */
    private  var shareCarIcon: BitmapDescriptor? = null                                        //共享汽车位置图标

    /**
     * Marks a selected park; it is used with !!, so initView must have set it before any park
     * selection or marker click.
     */
    private  var booked: BitmapDescriptor? = null

    /**
     * Null until onChengListener runs; event 212 draws nothing while it is null.
     */
    private  var parkList : List<ParkListEnt>? = null
    /**
     * Inflated at the end of initView; its complaint and customer-service texts route their taps
     * to onClick.
     */
    private  lateinit var  duringAPopupWindowView: View                                     //弹出视图
    private  lateinit var  popupWindow: PopupWindow                                        //弹出窗体

    /**
     * The nearby park list is kept and drawn as markers (event 212).
     */
    override fun onChengListener(parkList: List<ParkListEnt>) {                 //接收附近停车场列表
        // The field is set before the event is posted, because the 212 handler reads the list from
        // this field and not from the event.
        this.parkList = parkList
        EventBusUtils.post("", "ForResponseActivity", 212)
    }

    /**
     * Expects "lat,lng", e.g. "39.9,116.4" gives LatLng(39.9, 116.4) at zoom 18; a null, short or
     * non-numeric string is swallowed by the catch and the map stays where it is.
     */
    override fun onChengCenterListener(center: String?) {
        try {
            val coordinate  =  center!!.split(",")
            val point       = LatLng(coordinate[0].toDouble(), coordinate[1].toDouble())
            val builder     = MapStatus.Builder().target(point).zoom(18f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        } catch (e:Exception ) {

        }
    }

    /**
     * The overload without arguments does not move the map itself; the next location fix does.
     */
    override fun onChengCenterListener() {              // 重新显示自己的位置  并修改定位标志
        isFirstLoc = true
    }

    /**
     * A park chosen from the fragment's list gets the booked marker, the map centers on it at zoom
     * 18, and the park goes back to Gx_HuanChe_Q_Fragment as event 7000.
     */
    override fun onChengXuanZhongListener(parkListEnt: ParkListEnt) {

        // Any failure, such as a missing coordinatePoint, skips all later steps, so no marker is
        // drawn, the map does not move and no event is sent.
        try {

            val coordinate      =  parkListEnt.coordinatePoint!!.split(",")
            val point           = LatLng(coordinate[0].toDouble(), coordinate[1].toDouble())
            BaiduMapUtils.addMarker(baiduMap,point,booked!!)

            val builder2 = MapStatus.Builder().target(LatLng(coordinate[0].toDouble(), coordinate[1].toDouble())).zoom(18f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()))

            EventBusUtils.post(parkListEnt, "Gx_HuanChe_Q_Fragment", 7000)

        }catch( e:Exception ) {

        }


    }

    /**
     * Only the park markers from event 212 carry a "ParkListEnt" extra; for any other marker
     * parkListEnt is null, the !! below throws, the catch ends the work, and nothing changes.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        var parkListEnt = marker?.extraInfo?.getParcelable<ParkListEnt>("ParkListEnt")

        try {

            val coordinate      =  parkListEnt?.coordinatePoint!!.split(",")
            val point = LatLng(coordinate[0].toDouble(), coordinate[1].toDouble())
            BaiduMapUtils.addMarker(baiduMap,point,booked!!)

            // Here the park is sent before the map animates, while onChengXuanZhongListener
            // animates first; in both, the fragment gets the same code 7000.
            EventBusUtils.post(parkListEnt, "Gx_HuanChe_Q_Fragment", 7000)

            val builder2 = MapStatus.Builder().target(LatLng(coordinate[0].toDouble(), coordinate[1].toDouble())).zoom(18f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()))

        } catch (e:Exception) {

        }
       // False is returned in every case, whether or not a park was found.
       return false
    }
    /**
     * Parsed from the "saveMemberOrdeJson" extra in initView and returned by saveMemberOrde() as
     * the order request body.
     */
    private var  saveMemberOrdeJson : JSONObject? = null
    /**
     * Not reset anywhere in this class, so the retry limit counts all failures over this
     * instance's life.
     */
    private  var  orderFailCount = 0                                                      // 当前订单生成接口失败次数

    /**
     * Body for the nearby share-car search: source "1", the current service type, and the city and
     * "lat,lng" center of the last fix that onReceiveLocation stored in BaseApplication.
     */
    override fun findShareCarNearbyList(): JSONObject {
        return  JSONObject().apply {
            put("source", "1")
            put("serviceTypeId", BaseApplication.tabServiceTypeTag)
            put("areaName", BaseApplication.bdLocation?.city)
            put("center", BaseApplication.bdLocation?.latitude.toString()+","+ BaseApplication.bdLocation?.longitude.toString())

        }
    }

    /**
     * On code 200, each entry's "lat,lng" coordinatePoint is split into its latitude and longitude
     * strings before the markers are drawn, e.g. "31.2,121.4" gives "31.2" and "31.4".
     */
    override fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>) {                  // 获取附近游车点
        if (t.code == 200) {
            val nearbyList = t.data?.findShareCarNearbyList!!
            // An empty result still shows a toast and draws a fresh empty list, then returns
            // before the split loop.
            if (nearbyList.isEmpty()) {
                ToastUtils.showShortToast(BaseApplication.context,"周边暂无共享汽车")
                t.data?.findShareCarNearbyList = ArrayList<FindAroundSearchEnt.dataArrayEnt>()
                if (shareCarIcon != null) {
                    BaiduMapUtils.addMarkers(baiduMap,t.data?.findShareCarNearbyList!!,shareCarIcon!!)
                }
                return
            }
            nearbyList.forEach {
                // An entry whose point is null or lacks a comma keeps its earlier latitude and
                // longitude, and the loop goes on to the next entry.
                try {
                    val coordinate = it.coordinatePoint!!.split(",")
                    it.latitude = coordinate[0]
                    it.longitude = coordinate[1]
                }catch (e: Exception) {

                }
            }
            if (shareCarIcon != null) {
                BaiduMapUtils.addMarkers(baiduMap,t.data?.findShareCarNearbyList!!,shareCarIcon!!)
            }

        } else{
            // On any other code the returned list, or an empty one if there is none, is drawn
            // before the server message is shown.
            if (shareCarIcon != null) {
                BaiduMapUtils.addMarkers(baiduMap,t.data?.findShareCarNearbyList ?: ArrayList(),shareCarIcon!!)
            }
            ToastUtils.showShortToast(BaseApplication.context, t.msg)
        }

    }

    override fun onFaild(errorMsg: String?) {                                   //生成订单接口 失败回调

        try {

            // The current dialog is closed first, so a retry shows the retry message and not the
            // earlier one.
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            // orderFailCount is compared before it is incremented, so failures one and two (counts 0
            // and 1) each retry the order call, and the third failure shows the network toast and
            // leaves the screen.
            if (orderFailCount++ < 2) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("订单生成异常,正在尝试重新生成,请稍后", false)
                }
                // The retry sends the same saveMemberOrdeJson, since the presenter reads the body
                // from saveMemberOrde().
                forResPre.saveMemberOrde(this)
            } else{
                ToastUtils.showShortToast(BaseApplication.context, "当前网络异常,无法生成订单,请重试");
                // After the last failure the screen goes back and no further order call is made.
                this.onBackPressed()
            }
        } catch (e: Exception){

        }
    }

    /**
     * Each fix is stored in BaseApplication.bdLocation, which findShareCarNearbyList reads later;
     * the direction in locData is not touched here, so the last compass reading stays.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation != null && baiduMap != null) {
            BaseApplication.bdLocation = bdLocation

            // The fix's radius becomes the accuracy of the blue location dot.
            this.locData.accuracy(bdLocation.radius).latitude(bdLocation.latitude).longitude(bdLocation.longitude)

            baiduMap.setMyLocationData(this.locData.build())
            if (isFirstLoc) {
                val builder = MapStatus.Builder()
                builder.target(LatLng(bdLocation.latitude, bdLocation.longitude)).zoom(18f)
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                isFirstLoc = false
            }
        }
    }
    /**
     * Success stores the order in the companion getActualPriceEnt, which onClick later reads for
     * complaints and cancellation; a non-200 reply calls finishActivity and then shows the server
     * message.
     */
    override fun saveMemberOrde(t: HttpInEnty<getActualPriceEnt>) {  //创建订单
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200 ) {
            BaseApplication.insctence.finishActivity()
            ToastUtils.showShortToast(this, t.msg);
        } else{
            BaseApplication.siJiPhone = ""
            getActualPriceEnt = t.data
            // A transportWay of "appointment" ends here with a toast and finishActivity; any other
            // way loads the waiting-for-response fragment.
            if (t.data?.transportWay.equals("appointment")) {
                ToastUtils.showShortToast(this, "预约订单创建成功");
                BaseApplication.insctence.finishActivity()
            } else{
                uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
            }
        }
    }

    /**
     * Throws if initView could not parse the extra, so the order call is only made in tag 2002,
     * after that parse has been checked to be non-null.
     */
    override fun saveMemberOrde(): JSONObject {
        return  saveMemberOrdeJson!!
    }

    override fun createPresenter(): ForResPre {
        return forResPre
    }

    /**
     * The tapped view is compared with views fetched by id, so each branch matches only that exact
     * view.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.for_activity_f_finsh_iv)) {
            this.onBackPressed()
        } else if (v == duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv)) {
            popupWindow.dismiss()
            // The popup is closed before the call so it does not stay over the screen.
            CallPhoneUtils.callPhone(this,"000-0000000")
        } else if (v == duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv)) {     //投诉
            popupWindow.dismiss()
            val bundle = Bundle()
            // The complaint screen gets the current companion order, which is null if no order was
            // created or rebuilt.
            bundle.putParcelable("getActualPriceIfonEnt", getActualPriceEnt)
            openActivity(ComplainActivity::class.java, false, bundle)
        } else if (v == findViewById<TextView>(R.id.forres_cancellation_tv)) {                        //取消订单
            // The tag comes from forResevent: 0 after events 201 and 203, 1 after 209, 204 and
            // 200, and 3 after 208; a button with no tag matches none of these branches.
            if (findViewById<TextView>(R.id.forres_cancellation_tv).getTag() == 0) {
                // 取消订单
                val bundle = Bundle()
                bundle.putInt("CancellationActivityTag", 5601)
                // getActualPriceEnt and its id must be set, from saveMemberOrde or tags 2003/2004,
                // or this !! throws.
                bundle.putLong("memberOrderId", getActualPriceEnt?.id!!)
                bundle.putString("orderNum", getActualPriceEnt?.orderNum)
                openActivity(CancellationActivity::class.java, false, bundle)
            }
            if (findViewById<TextView>(R.id.forres_cancellation_tv).getTag() == 1) {
                // 弹出popWindow
                if (popupWindow.isShowing)
                    popupWindow.dismiss()
                if (!popupWindow.isShowing) {
                    popupWindow.showAsDropDown(findViewById<TextView>(R.id.forres_cancellation_tv), -20, 0)
                }
            }
            if (findViewById<TextView>(R.id.forres_cancellation_tv).getTag() == 3) {
                // 返回服务列表
                this.onBackPressed()
                val bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag",0)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }
        }
    }
    override fun getView(): Int {
        return R.layout.activity_for_response
    }
    override fun initData() {
    }
    /**
     * The map, locData and icons are set before the orientation listener starts, because its
     * callback uses locData and baiduMap at once.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //获取地图控件引用
        insctence = this
        baiduMap = findViewById<TextureMapView>(R.id.forres_map).map
        findViewById<TextureMapView>(R.id.forres_map).showZoomControls(false)
        locData = MyLocationData.Builder()
        baiduMap.setOnMarkerClickListener(this@ForResponseActivity)
        shareCarIcon = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_share)
        booked = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.booked)
        myOrientationListener = MyOrientationListener(this)
        myOrientationListener.setOnOrientationListener(object : MyOrientationListener.OnOrientationListener{
            override fun onOrientationChanged(x: Float) {
                locData.direction(x)
                baiduMap.setMyLocationData(locData.build())
            }
        })
        myOrientationListener.start()
        try {
            // If the extras or the JSON are missing, the catch keeps the companion tag from any
            // earlier instance (at first -1) and leaves saveMemberOrdeJson null.
            forResponseActivityTag = intent.extras!!.getInt("ForResponseActivityTag")
            val  saveMemberOrdeJsonString : String = intent.extras!!.getString("saveMemberOrdeJson")!!
            saveMemberOrdeJson = JSONObject(saveMemberOrdeJsonString)
        } catch (e:Exception) {
        }
        // Registering before the tag branches lets events posted inside them, such as 209, reach
        // forResevent.
        EventBusUtils.register(this)

        findViewById<TextView>(R.id.forres_cancellation_tv).setOnClickListener(this)
        findViewById<ImageView>(R.id.for_activity_f_finsh_iv).setOnClickListener(this)

        // The finish icon is shown at first only for tag 2008; later events 209, 211 and 208
        // switch it.
        if (forResponseActivityTag == 2008) {
            findViewById<ImageView>(R.id.for_activity_f_finsh_iv).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.for_activity_f_finsh_iv).visibility = View.GONE
        }
        when (forResponseActivityTag) {
            // Creates a new order: the dialog shows while the presenter runs, and the result comes
            // back through saveMemberOrde or onFaild.
            2002
            -> {
                if (saveMemberOrdeJson != null) {
                    if (isNetConnectUtil.isConnected(BaseApplication.context)) {
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在生成订单,请稍后", false)
                        }
                        forResPre.saveMemberOrde(this)
                    } else{
                        ToastUtils.showShortToast(BaseApplication.context, "网络连接异常")
                    }
                }
            }
            // Rebuilds an existing order from the extras without a request; "motorcycleType" must
            // be in the JSON, because getString throws JSONException when the key is missing.
            2003,
            2004
            -> {
                if (saveMemberOrdeJson != null) {
                    getActualPriceEnt = com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt()
                    getActualPriceEnt?.id = intent.extras!!.getLong("memberOrderId")
                    getActualPriceEnt?.motorcycleType = saveMemberOrdeJson!!.getString("motorcycleType")
                    getActualPriceEnt?.orderNum = intent.extras!!.getString("orderNum")
                    //加载响应式界面
                    uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
                }
            }
            // Opens payment with ZhiFuFragmentTag 0; event 209 first sets the header to the
            // payment state with the customer-service button.
            2005
            -> {
                if (saveMemberOrdeJson != null) {
                    val memberOrderId  :Long? = saveMemberOrdeJson?.getLong("memberOrderId")
                    val orderNum  :String? = saveMemberOrdeJson?.getString("orderNum")
                    EventBusUtils.post("", "ForResponseActivity", 209)
                    val zhifu = ZhiFuFragment.insctence
                    val args = Bundle()
                    args.putInt("ZhiFuFragmentTag",0)
                    // getLong throws if "memberOrderId" is missing from the JSON, so it never
                    // returns null here and the !! always holds.
                    args.putLong("memberOrderId",memberOrderId!!)
                    args.putString("orderNum",orderNum)
                    zhifu.arguments = args
                    uploadFragmentView(R.id.response_fragment, zhifu, false)
                }
            }
            // Same as tag 2005 except that ZhiFuFragmentTag is 1.
            2006
            -> {
              if (saveMemberOrdeJson != null) {
                  val memberOrderId  :Long? = saveMemberOrdeJson?.getLong("memberOrderId")
                  val orderNum  :String? = saveMemberOrdeJson?.getString("orderNum")

                  EventBusUtils.post("", "ForResponseActivity", 209)

                  val  zhifu =  ZhiFuFragment.insctence
                  var  args = Bundle()
                  args.putInt("ZhiFuFragmentTag",1)
                  args.putLong("memberOrderId",memberOrderId!!)
                  args.putString("orderNum",orderNum)
                  zhifu.arguments  = args
                  uploadFragmentView(R.id.response_fragment, zhifu, false)
              }
            }
            // Same as tag 2006, and also passes the shareCar and shareCarOrder parcelables from
            // the intent on to the payment fragment.
            2007 -> {

                if (saveMemberOrdeJson != null) {
                    val memberOrderId  :Long? = saveMemberOrdeJson?.getLong("memberOrderId")
                    val orderNum  :String? = saveMemberOrdeJson?.getString("orderNum")
                    val  shareCarX : ShareCarX? = intent.extras!!.getParcelable<ShareCarX>("shareCar")
                    val  shareCarOrder : ShareCarOrder? = intent.extras!!.getParcelable<ShareCarOrder>("shareCarOrder")
                    EventBusUtils.post("", "ForResponseActivity", 209)

                    val  zhifu =  ZhiFuFragment.insctence
                    var  args = Bundle()
                    args.putInt("ZhiFuFragmentTag",1)
                    args.putLong("memberOrderId",memberOrderId!!)
                    args.putString("orderNum",orderNum)
                    args.putParcelable("shareCar", shareCarX)
                    args.putParcelable("shareCarOrder", shareCarOrder)
                    zhifu.arguments  = args
                    uploadFragmentView(R.id.response_fragment, zhifu, false)
                }
            }

            // Sets up navigation, requests nearby share cars, whose reply arrives in
            // findShareCarNearbyList, and stores the shared-car extras in the companion.
            2008 -> {
                DaoHangUtils.InitDaoHang(this@ForResponseActivity)
                forResPre.findShareCarNearbyList(this@ForResponseActivity)
                shareCarTag = intent.extras!!.getInt("shareCarTag")
                // With shareCarTag 2700 only the car is read; with 2702 the maintenance task id is
                // read too; any other value keeps the companion values from before.
                if (shareCarTag == 2700) {
                    shareCar = intent.extras!!.getParcelable<ShareCar>("shareCar")

                }
                if (shareCarTag == 2702) {
                    carMaintenanceTasksId   = intent.extras!!.getLong("carMaintenanceTasksId")

                    shareCar = intent.extras!!.getParcelable<ShareCar>("shareCar")
                }
                uploadFragmentView(R.id.response_fragment, GX_YongCheTuFragment.insctence, false)

            }
            // Opens the return-car fragment with the center and car id, and registers this
            // activity so the fragment's park list, center and selection callbacks reach it.
            2009,
            2010 -> {
                //游车点
                val center  = intent.extras!!.getString("center")    //游车中心点
                val  shareCarId = intent.extras!!.getLong("shareCarId")    //共享汽车ID
                // Event 207 later replaces this icon with one picked from the service tab.
                moveMarkerIcon = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.p)
                val huanCheFragment = Gx_HuanChe_Q_Fragment.insctence
                val args = Bundle()
                args.putString("center",center)
                args.putLong("shareCarId",shareCarId)
                huanCheFragment.arguments = args
                uploadFragmentView(R.id.response_fragment,  huanCheFragment, false)
                huanCheFragment.setTingcheChang(this@ForResponseActivity)
            }
        }
        //popwind及布局
        duringAPopupWindowView = View.inflate(this, R.layout.during_popwindow, null)
        // -2 is WRAP_CONTENT for both width and height, so the popup takes the size of its layout.
        popupWindow = PopupWindow(duringAPopupWindowView, -2, -2)

        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv).setOnClickListener(this)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv).setOnClickListener(this)

    }
    /**
     * Each resume makes a new client and starts location with this activity as listener; onPause
     * stops it again.
     */
    override fun onResume() {
        super.onResume()
        mLocClient = LocationClient(this)
        BaiduMapUtils.openLocation(baiduMap,this@ForResponseActivity,mLocClient,true)
        findViewById<TextureMapView>(R.id.forres_map).onResume()
    }
    /**
     * 消息处理分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun forResevent(messageEvent: MessageEvent<EventBusUEnt<String>>) {
        // Any exception in a branch is swallowed, so a bad event payload leaves the screen as it
        // was.
        try {
            // Only events whose what equals this class's simple name are handled; the posts in
            // this class use "ForResponseActivity", which matches it.
            if (messageEvent.msg?.what == ForResponseActivity::class.java.simpleName) {
                when (messageEvent.msg?.what1) {
                    201 -> {             //等待应答
                        findViewById<TextView>(R.id.forres_tv).text = "等待应答"
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 0
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "取消订单"

                    }
                    203 -> {             //等待接驾
                        // Under tag 2004 the payload picks the header: "2" gives one errand text,
                        // anything else the other.
                        findViewById<TextView>(R.id.forres_tv).text = if (forResponseActivityTag == 2004) (if (messageEvent.msg!!.data =="2") "送件中" else  "代购中") else "等待接驾"
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 0
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "取消订单"
                    }
                    209 -> {             //等待支付

                        findViewById<TextView>(R.id.forres_tv).text = "支付费用"
                        // Tag 1 with the customer-service label makes a button tap open the popup
                        // with the complaint and call entries.
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 1
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "客服"
                        findViewById<TextView>(R.id.forres_cancellation_tv).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.for_activity_f_finsh_iv).visibility = View.GONE
                    }
                    204 -> {                   //判断行程中
                        findViewById<TextView>(R.id.forres_tv).text =  if (forResponseActivityTag == 2004) (if (messageEvent.msg!!.data =="2") "送件中" else  "代购中") else "行程中"
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 1                //更多
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "更多"
                    }
                    200 -> {                   //支付车费
                        findViewById<TextView>(R.id.forres_tv).text = "支付车费"
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 1                //更多
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "更多"
                    }
                    // The payload is "start;end" with "lat,lng" points, e.g.
                    // "31.1,121.2;31.3,121.5" puts the moving marker at (31.1, 121.2) and the end
                    // marker at (31.3, 121.5).
                    207-> {                         //实时轨迹
                        moveMarkerIcon = when (BaseApplication.tabTag) {
                            "专车" -> BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_special)
                            "代驾" -> BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                            "停车场" -> BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.booked)
                            "出租车" -> BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_taxi)
                            "跑腿代购" -> BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.paotui_c)
                            else -> null
                        }
                        if (moveMarkerIcon !=null) {
                            val lcList = messageEvent.msg!!.data!!.split(";")    //实时轨迹
                            val locMer = lcList[0].split(",")
                            // The moving marker is created on the first event and only moved on
                            // later ones.
                            if (mMoveMarker == null) {
                                //创建 marker
                                val option: MarkerOptions = MarkerOptions().flat(true).anchor(0.5f, 0.5f).icon(moveMarkerIcon)
                                option.position(BaiduMapUtils.getLatng(locMer[0].toDouble(),locMer[1].toDouble()))
                                mMoveMarker = baiduMap.addOverlay(option) as Marker
                            } else {
                                mMoveMarker?.setPosition(BaiduMapUtils.getLatng(locMer[0].toDouble(),locMer[1].toDouble()))

                            }
                            val locEnd = lcList[1].split(",")
                            // The end marker is drawn once; end points in later events are
                            // ignored.
                            if (endMarker == null) {
                                val  endOptions = MarkerOptions()
                                    .position(BaiduMapUtils.getLatng(locEnd[0].toDouble(),locEnd[1].toDouble()))
                                    .icon(BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.locating_end))
                                    .zIndex(9).draggable(true);
                                endMarker = baiduMap.addOverlay(endOptions) as Marker
                            }
                        }

                    }
                    // Nothing drawn earlier is removed here, so each 212 event adds a further
                    // marker for every park.
                    212-> {             //附近停车场
                        // One marker per park, carrying it under "ParkListEnt" for onMarkerClick.
                        parkList?.forEach {
                            // A park without a coordinatePoint throws here, and the catch stops
                            // the markers for all parks after it.
                            val c = it.coordinatePoint!!.split(",")
                            baiduMap.addOverlay(MarkerOptions().position(BaiduMapUtils.getLatng(c[0].toDouble(), c[1].toDouble()))
                                .icon(BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.p)).extraInfo(Bundle().apply { putParcelable("ParkListEnt", it) }))
                        }
                    }
                    211-> {
                        findViewById<TextView>(R.id.forres_tv).text = "附近还车点"
                        findViewById<TextView>(R.id.forres_cancellation_tv).visibility = View.GONE
                        findViewById<ImageView>(R.id.for_activity_f_finsh_iv).visibility = View.VISIBLE
                    }
                    208-> {
                        findViewById<TextView>(R.id.forres_tv).text = "我要用车"
                        // Tag 3 makes a button tap go back to the service list.
                        findViewById<TextView>(R.id.forres_cancellation_tv).tag = 3                // 列表
                        findViewById<TextView>(R.id.forres_cancellation_tv).text = "列表"
                        findViewById<TextView>(R.id.forres_cancellation_tv).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.for_activity_f_finsh_iv).visibility = View.VISIBLE
                    }
                }

            }

        }catch (e:java.lang.Exception) {

        }
    }

    /**
     * Null until the first event 207; after that it is kept and moved.
     */
    private var mMoveMarker: Marker? = null                   //移动的  marker
    /**
     * Set by the first event 207 and never replaced.
     */
    private var endMarker:Marker? = null 

    override fun onPause() {
        super.onPause()
        // Stops the client created in the matching onResume.
        BaiduMapUtils.stopLocation(baiduMap,mLocClient,this)
        findViewById<TextureMapView>(R.id.forres_map).onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops any further events from touching views of the map that is
        // being destroyed.
        EventBusUtils.unregister(this)
        findViewById<TextureMapView>(R.id.forres_map).onDestroy()
        myOrientationListener.stop()
        // Clears the shared reference that initView set, whichever instance set it last.
        insctence = null

    }
    companion object {

        /**
         * Companion fields are shared by every instance of this screen and outlive it. A second
         * instance overwrites the presenter users, the current order, the tags and insctence, which
         * onDestroy clears.
         */
        var forResPre: ForResPre = ForResPre()

        /**
         * The current order: set by saveMemberOrde on success or rebuilt for tags 2003/2004, and
         * read by onClick for the complaint and cancel screens.
         */
        var getActualPriceEnt : getActualPriceEnt? = null
        var  getActualPriceIfonEnt : getActualPriceEnt? = com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt()
        var  insctence : ForResponseActivity? = null
        /**
         * -1 until initView reads the launching tag; the event handlers compare it with 2004.
         */
        var forResponseActivityTag = -1
        /**
         * Read from the extras only for tag 2008, and compared with 2700 and 2702 there.
         */
        var  shareCarTag = -1

        var shareCar : ShareCar? = null
        /**
         * Set only when shareCarTag is 2702; otherwise it keeps its earlier value, which is -1 at
         * first.
         */
        var carMaintenanceTasksId : Long? = -1


    }


}
