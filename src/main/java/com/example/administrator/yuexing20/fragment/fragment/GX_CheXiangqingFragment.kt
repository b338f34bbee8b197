/*
 * Shows one shared car's details and its price rules, checks whether the member is verified, and
 * creates an order for immediate ("timely") or booked ("appointment") use. Each server exchange
 * has a pair of overrides: one builds the JSON parameters and one receives the HttpInEnty
 * response. initMyView starts the detail load, and onResume reloads the verification state each
 * time the fragment resumes. Both booking buttons need three verification flags, a loaded
 * carDetail and a selected rule. If all are present they call saveShareCarOrder; otherwise they
 * send the user to the verification fragment. The presenter and a fragment instance live in a
 * companion object, so every instance shares them.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.GX_XiangQingfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.example.gongxiang.yuexing20.fragment.fragment_adapter.Gx_Che_XQ_JiJia_Adapter

import java.util.Date

import org.json.JSONObject

/**
 * Acts as the presenter's view and as the click listener for the price-rule list adapter.
 */
class GX_CheXiangqingFragment : BaseFragment<GXXiangQingfCon.IView, GX_XiangQingfPre>(), GXXiangQingfCon.IView, RlvItemClickListener1<Gx_Che_XQ_JiJia_Adapter.ViewHodler> {
    /**
     * Assigned in initMyView; any use before that throws because the property is lateinit.
     */
    private lateinit var gx_Che_XQ_JiJia_Adapter: Gx_Che_XQ_JiJia_Adapter
    /**
     * Tag 6701 selects a rule: the ShareCarPriceRule is kept in the rule text view's tag, becomes
     * the current selection, and the adapter is told the new position and redrawn.
     */
    override fun onItemeClick(viewHolder: Gx_Che_XQ_JiJia_Adapter.ViewHodler, position: Int, tag: Int) {
        if (tag == 6701) {
            shareCarPriceRule = viewHolder.gx_cheng_xq_guize_tv.tag as ShareCarPriceRule
            gx_Che_XQ_JiJia_Adapter.setPosstion(position)
            gx_Che_XQ_JiJia_Adapter.notifyDataSetChanged()
        }
        // Tag 6702 opens the cost details for a rule. It needs the detail response in carDetail with
        // both an order and a car; if either is missing, the `!!` throws.
        if (tag == 6702) {
            // Tag 6602 tells CostDetailsActivity which mode to use; the order, rule and car ids go
            // along as longs.
            val rule = viewHolder.gx_cheng_xq_guize_tv.tag as ShareCarPriceRule
            val bundle = Bundle()
            bundle.putInt("CostDetailsActivityTag", 6602)
            bundle.putLong("orderId",carDetail?.shareCarOrder?.id!!)
            bundle.putLong("ruleId", rule.id!!)
            bundle.putLong("shareCarId",carDetail?.shareCar?.id!!)
            openActivity(CostDetailsActivity::class.java, false, bundle)
        }
    }


    /**
     * These are process-wide singletons: createPresenter always returns the same presenter, and
     * each fragment swap reuses one shared instance.
     */
    companion object {
        var insctence = GX_CheXiangqingFragment()
        var gX_XiangQingfPre = GX_XiangQingfPre()
    }

    /**
     * The three authentication strings start empty, so the booking buttons go to verification
     * until getAuthentication receives code 200 and stores the server's values.
     */
    private var driversAuthentication:String?=""
    private var CashPledgeAuthentication:String?=""
    private var authentication:String?=""
    private var transportWay:String?=""

    /**
     * Read from the arguments in initMyView and sent as the lookup key in findShareCar().
     */
    private var sn:String?=""
    /**
     * The rule used for the order; the first rule on load, changed by 6701 clicks and cleared in
     * onDestroyView.
     */
    private var shareCarPriceRule: ShareCarPriceRule?=null
    private var carDetail:GongXiangBaseEnt?=null
    /**
     * Replaced in initMyView; Bundle.getLong gives 0 when the key is absent, and the value becomes
     * null when there are no arguments.
     */
    private var shareCarId: Long? = -1




    //询价错误信息
    override fun onFaild(errorString: String?) {
        // Any exception from closing the dialog or showing the toast is caught and dropped.
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        }catch (e: Exception){ }

    }

    //token，身份认证结果
    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        // Code 200 stores the three flags. Codes 2000 and 2001 clear all saved preferences and
        // open the login screen. The server message is toasted in every case.
        if (t.code == 200) {
            CashPledgeAuthentication= t.data?.cashPledgeAuthentication
            driversAuthentication= t.data?.driversAuthentication
            authentication= t.data?.authentication

        }else if(t.code == 2001||t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true,null)
        }
        showToast(t.msg)
    }

    //token，身份认证参数
    override fun getAuthentication(): JSONObject {
        val json = JSONObject()
        // The member id is the long saved under preference key "id".
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("shareCarId", shareCarId)
        json.put("source", "2")
        return json
    }

    //返回订单信息
    override fun saveShareCarOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        // The dialog is closed only if it is showing, because the order result can arrive after it
        // was already dismissed.
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // Copies distance and photo URL from the loaded detail onto the returned order before
            // it is handed to the next fragment.
            t.data?.shareCarOrder?.distance=carDetail?.distance
            t.data?.shareCarOrder?.carPhoneUrl=carDetail?.carPhoneUrl
            // The returned transportWay picks the tag: "timely" gives 5502 and "appointment" gives
            // 5501; any other value leaves the screen as it is.
            if(t.data?.shareCarOrder?.transportWay=="timely")
            {
                // The shared instance gets new arguments each time before it replaces this
                // fragment in gongxiang_a_fragment.
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5502)
                bundle.putParcelable("ShareCarOrder",t.data?.shareCarOrder)
                bundle.putParcelable("shareCar",t.data?.shareCar)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
            if(t.data?.shareCarOrder?.transportWay=="appointment")
            {
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5501)
                bundle.putParcelable("ShareCarOrder",t.data?.shareCarOrder)
                bundle.putParcelable("shareCar",t.data?.shareCar)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
        }else if(t.code == 2001||t.code == 2000) {
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true,null)
        }
        showToast(t.msg)
    }
    //订单信息的参数
    override fun saveShareCarOrder(): JSONObject {
        val json = JSONObject()
        // Set by onClick just before the presenter call, so it matches the button that was
        // pressed.
        json.put("transportWay", transportWay)
        // The appointment time is always the current time, formatted with
        // TimerUtils.DEL_FORMAT_DATE.
        json.put("appointmentTime", TimerUtils.DEL_FORMAT_DATE.format(Date()))
        json.put("source", "2")
        json.put("remark", "test")
        // This requires both a loaded carDetail and a selected rule. onClick checks both before it
        // calls the presenter.
        json.put("shareCarId", carDetail?.shareCar!!.id)
        json.put("ruleId", shareCarPriceRule!!.id)

        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)

        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return json
    }
    //返回详情信息
    override fun findShareCar(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            // An empty list only shows a toast and keeps the adapter's old data and selection. A
            // null list makes the `!!` throw.
            if(t.data?.shareCarPriceRules?.isEmpty()!!){
                showToast("暂未查询到计价规则")
            }else{
                // The first rule is preselected. For example, with three rules, position 0 is
                // highlighted and shareCarPriceRule becomes rules[0].
                gx_Che_XQ_JiJia_Adapter.setData(t.data?.shareCarPriceRules!!)
                gx_Che_XQ_JiJia_Adapter.setPosstion(0)
                shareCarPriceRule = t.data?.shareCarPriceRules!![0]
                gx_Che_XQ_JiJia_Adapter.notifyDataSetChanged()
            }
            // carDetail is stored even when there are no rules.
            carDetail = t.data
            // Example: model "A", colour "白", 5 seats and distance 1.2 give "A-白-5座  |  距您1.2公里".
            // Null fields print as "null" through string concatenation.
            view!!.findViewById<TextView>(R.id.gx_che_xiangqing_chengxing_tv).text = (
                    t.data?.shareCar?.carModelName + "-"
                    + t.data?.shareCar?.vehicleColor + "-"
                    + t.data?.shareCar?.seat + "座" + "  |  距您"+t.data?.distance+"公里")
            val carPhotoUrl = t.data?.carPhoneUrl
            val carPhotoIv = view!!.findViewById<ImageView>(R.id.gx_che_xiangqing_tupian_iv)
            GlideUtils.uplodeImage1(context!!, carPhotoUrl, carPhotoIv, 84, 32, R.mipmap.car_exp)
            view!!.findViewById<TextView>(R.id.gx_che_xiangqing_chepai_iv).text=t.data?.shareCar?.vehicleNo
            // The fuel type decides between battery percentage and fuel litres; for any other type
            // these two views keep their layout text.
            if (t.data?.shareCar?.fuelType=="electric"){
                view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhang_tv).text=" 电量" + t.data?.shareCar?.power + "%"
                view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhangliang_tv).text= "约"+t.data?.shareCar?.enduranceMileage+ "km"
            }
            if (t.data?.shareCar?.fuelType=="gasoline"){
                view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhang_tv).text="油量" + t.data?.shareCar?.oilmass + 'L'
                view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhangliang_tv).text= "约"+t.data?.shareCar?.enduranceMileage+ "km"
            }

        }
        // The server message is toasted for every response, success or not.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    //需要查询的获取到的sn
    override fun findShareCar(): JSONObject {
        val json = JSONObject()
        json.put("sn", sn)
        json.put("source", "2")
        // Centre is "latitude,longitude" from BaseApplication.bdLocation; with no location it
        // becomes "null,null".
        json.put("center", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        return json
    }

    override fun createPresenter(): GX_XiangQingfPre {
        return gX_XiangQingfPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__che_xiangqing
    }

    override fun initData() {

    }

    /**
     * Each resume posts event 5006 with the host activity's simple name and requests the
     * verification state again, so the flags are reloaded whenever the user comes back to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5006, mActivity::class.java.simpleName)
        if (isNetConnectUtil.isConnected(context)) {
            // The if covers only the dialog line; the presenter call runs whenever the network is
            // connected.
            if (!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
                gX_XiangQingfPre.getAuthentication(this)
        }else{
            ToastUtils.showShortToast(context!!,"网络异常，请稍后重试")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the rule means the next view of this reused instance has no selection until
        // findShareCar sets one again.
        shareCarPriceRule=null
    }

    /**
     * Reads sn and shareCarId from the arguments, wires three click targets and the rule list,
     * then starts the detail request.
     */
    override fun initMyView(view: View) {
        sn = arguments?.getString("sn")
        shareCarId = arguments?.getLong("shareCarId")
        this.view!!.findViewById<Button>(R.id.gx_xiangqing_zhuanche_tv).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.gx_xiangqing_yuyue_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.gx_che_xiangqing_f_ll).setOnClickListener(this)
        this.view!!.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv).layoutManager = LinearLayoutManager(this.context)
        gx_Che_XQ_JiJia_Adapter = Gx_Che_XQ_JiJia_Adapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv).adapter = gx_Che_XQ_JiJia_Adapter
        gx_Che_XQ_JiJia_Adapter.setOnItemClickListener(this)
        if (isNetConnectUtil.isConnected(context)) {
            if (!InitLoginingDlg.isShowing())
                InitLoginingDlg.showLoginingDlg("正在加载数据，请稍后", false)
            gX_XiangQingfPre.findShareCar(this)
        }else{
            ToastUtils.showShortToast(context!!,"网络异常，请稍后重试")
        }
    }

    override fun onClick(v: View?) {

        // The click target is found by comparing v with views looked up in the layout. The search
        // row opens SearchActivity for request code 5507, which onActivityResult handles.
        if(v==view!!.findViewById<LinearLayout>(R.id.gx_che_xiangqing_f_ll)){
            val bundle= Bundle()
            bundle.putInt("SearchActivityTag", 1003)
            openActivity(SearchActivity::class.java, false,5507,bundle)
        }
        else if (v == view!!.findViewById<Button>(R.id.gx_xiangqing_yuyue_tv)) {
            // Booking needs all three flags to equal "1"; a null or empty value counts as not
            // verified.
            if (authentication == "1" && driversAuthentication == "1" && CashPledgeAuthentication == "1") {
                if (carDetail == null) {
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                    return
                }
                if (shareCarPriceRule == null) {
                    ToastUtils.showShortToast(context!!, "请选择计价规则")
                    return
                }

                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing())
                        InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                    // transportWay must be set before the presenter call, because
                    // saveShareCarOrder() puts it into the request.
                    transportWay = "appointment"
                    gX_XiangQingfPre.saveShareCarOrder(this)
                }else{
                    ToastUtils.showShortToast(context!!,"网络异常，请稍后重试")
                }

            }else{
                // Unverified users go to the verification fragment with tag 6201, carrying the car
                // id and the chosen transportWay.
                val insctence = GX_YanZhengFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YanZhengFragmentTag", 6201)
                bundle.putLong("shareCarId", shareCarId!!)
                transportWay = "appointment"
                bundle.putString("transportWay", transportWay)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)

            }
        }
        else if (v == view!!.findViewById<Button>(R.id.gx_xiangqing_zhuanche_tv)) {
            // Same checks as the booking branch above, but the order is for immediate use.
            if (authentication == "1" && driversAuthentication == "1" && CashPledgeAuthentication == "1") {
                if (carDetail == null) {
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                    return
                }
                if (shareCarPriceRule == null) {
                    ToastUtils.showShortToast(context!!, "请选择计价规则")
                    return
                }
                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing())
                        InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                    // "timely" here makes saveShareCarOrder(t) open the order fragment with tag
                    // 5502.
                    transportWay = "timely"
                    gX_XiangQingfPre.saveShareCarOrder(this)
                }else{
                    ToastUtils.showShortToast(context!!,"网络异常，请稍后重试")
                }

            } else {
                val insctence = GX_YanZhengFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YanZhengFragmentTag", 6201)
                bundle.putLong("shareCarId", shareCarId!!)
                transportWay = "timely"
                bundle.putString("transportWay", transportWay)
                insctence.arguments = bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
        }

    }
    /**
     * Only result code 1 for request 5507 from SearchActivity is handled; other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        if (requestCode == 5507 && resultCode ==1) {
            val bundle= Bundle()
            // The JSON holds fixed field values and is passed to ForResponseActivity as a string
            // under saveMemberOrdeJson.
            val json=JSONObject()
            json.put("memberOrderId", -1)
            json.put("orderNum", "8863")
            json.put("motorcycleType", "")

            // This needs the car from a loaded carDetail; if it is not loaded, the `!!` throws.
            bundle.putLong("shareCarId",carDetail?.shareCar?.id!!)
            bundle.putInt("ForResponseActivityTag", 2010)
            bundle.putString("saveMemberOrdeJson", json.toString())
            // Bundle.getDouble returns 0.0 for a missing key, giving "0.0,0.0"; with no extras at
            // all the centre becomes "null,null".
            bundle.putString("center","${extras?.getDouble("latitude")},${extras?.getDouble("longitude")}")
            openActivity(ForResponseActivity::class.java, false,bundle)
        }

    }
}
