/*
 * Shows the signed-in member's orders for the service named by OrderTypeActivity in one
 * RecyclerView, swapping between a reservation adapter and a general adapter. On setup, initMyView
 * builds both adapters. initRG, and later onCheckedChanged on tab taps, then sets the status
 * field, attaches the matching adapter and sends a request through the shared presenter. The
 * parameterless findMemberOrderList, findCarRentalOrderList and getErrandRecover build JSON
 * request bodies from status, the stored member id and the last tapped order. Their overloads that
 * take a reply close the loading dialog and then fill an adapter or open the next screen. Tapping
 * a row opens XingChengZhFragment for unpaid orders and recovers the order for three other states.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvYuYueAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.OrderTypefragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import kotlinx.android.synthetic.main.fragment_oder_type.view.*

import org.json.JSONObject

/**
 * @PackgeName:com.example.administrator.yuexing20.fragment.fragment
 * 订单类型页面
 */
class OderTypeFragment : BaseFragment<OrderTypefragmentCon.IView, OrderTypefragmentPre>()
    ,
    RadioGroup.OnCheckedChangeListener, OrderTypefragmentCon.IView,RlvItemClickListener<OTypeFRlvAdapter.ViewHoder>{
    /**
     * One fragment and one presenter for the whole process. createPresenter returns this same
     * orderTypePre and every request in this class goes through it, so all instances share one
     * presenter.
     */
    companion object {
        var insctence:OderTypeFragment = OderTypeFragment()
        var orderTypePre:OrderTypefragmentPre = OrderTypefragmentPre()
    }
    /**
     * Order taken from the last tapped row. getErrandRecover() reads its memberOrder id, so it
     * must be set before the recover request is made.
     */
    private var findMemberOrderListEnt: FindMemberOrderListEnt? = null //跑腿的订单实体
    /**
     * General list adapter, used for errand orders, car rentals and the second tab. It is the only
     * adapter wired to onItemeClick.
     */
    private var oTypeFRlvAdapter:OTypeFRlvAdapter? = null
    /**
     * Reservation list adapter, attached on the first tab and filled by status-1 replies.
     */
    private var oTypeFRlvYuYueAdapter:OTypeFRlvYuYueAdapter? = null


    /**
     * 查询汽车租赁
     */
    override fun findCarRentalOrderList(t: HttpInEnty<FindMemberOrderListEnt>, status: Int) {
        // Each request path opens the loading dialog only if it is not already showing, so every
        // reply closes it first, whether or not it succeeded.
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){
            // A 200 reply with a null or empty list returns before the server-message toast. A
            // non-200 reply skips the update and only shows t.msg at the end.
            if(t.data?.carRentalOrderList.isNullOrEmpty()){
                ToastUtils.showShortToast(context!!, "暂无租赁记录")
                return
            }
            if (oTypeFRlvAdapter!=null){
                // Car data goes to the general adapter, which the car rental branch has attached.
                // If initRecycler has not run, the reply is dropped.
                oTypeFRlvAdapter!!.setCarData(t.data?.carRentalOrderList!!)
            }
            if (oTypeFRlvAdapter!=null){
                oTypeFRlvAdapter!!.notifyDataSetChanged()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Body for the car rental query: the member id read from preferences under "id", page 0 and 30
     * rows. Unlike the order list, it carries no status or service type.
     */
    override fun findCarRentalOrderList(): JSONObject {
        var json: JSONObject = JSONObject()
        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.getContext(),"id"))
        json.put("page",0)
        json.put("size",30)
        return json
    }

    override fun getErrandRecover(t: HttpInEnty<FindMemberOrderListEnt>) {
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }

        // Both 201 and 200 count as success. The !! on the order id throws if the reply has no
        // memberOrder, before any screen opens.
        if (t.code == 201 || t.code == 200) {
            var jsonObject = JSONObject()
            jsonObject.put("motorcycleType", t.data?.memberOrder?.motorcycleType)
            var bundle = Bundle()
            bundle.putLong("memberOrderId", t.data?.memberOrder?.id!!)
            bundle.putString("orderNum",t.data?.memberOrder?.orderNum)
            bundle.putString("saveMemberOrdeJson", jsonObject.toString())
            // ForResponseActivity receives the order id, the order number, a JSON holding only
            // motorcycleType, and tag 2004.
            bundle.putInt("ForResponseActivityTag",2004)
            openActivity(ForResponseActivity::class.java, false,bundle)
            ToastUtils.showShortToast(context!!,t.msg)
        } else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    /**
     * Reads the order stored by onItemeClick. If no row was tapped, the id is null, and org.json
     * drops a key put with null, so memberOrderId is left out.
     */
    override fun getErrandRecover(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberOrderId",findMemberOrderListEnt?.memberOrder?.id)
        return jsonObject
    }



    /**
     * Hands back the companion's shared presenter instead of building a new one.
     */
    override fun createPresenter(): OrderTypefragmentPre {
        return orderTypePre
    }

    private fun initRecycler() {
        // Both adapters are built here with the companion's insctence and the current serviceName.
        // initRG must run after this so that it can attach them.
        view!!.fragmet_order_type_rlv.layoutManager = LinearLayoutManager(context)
        oTypeFRlvAdapter = OTypeFRlvAdapter(insctence,OrderTypeActivity.serviceName)
        // Row taps reach onItemeClick only from this adapter. The reservation adapter gets no
        // listener here.
        oTypeFRlvAdapter!!.setOnItemClickListener(this)
        oTypeFRlvYuYueAdapter = OTypeFRlvYuYueAdapter(insctence,OrderTypeActivity.serviceName)
    }

    private fun initRG() {
        Log.i("OrderTypeActivity",OrderTypeActivity.serviceName)
        // The first tab is checked before the listener is set, so this check does not call
        // onCheckedChanged. The request in the branch below is the only one made on setup.
        view!!.order_type_rg.check(R.id.order_type_rb1)
        view!!.order_type_rg.setOnCheckedChangeListener(this)
        //初始化预约
        status = 1
        // As on the first tab: the reservation list shows the status-1 reply; car rental and
        // errands switch to their own adapter below.
        view!!.fragmet_order_type_rlv.adapter = oTypeFRlvYuYueAdapter

        // Example: for "跑腿代购" the group is hidden, status becomes 0 and findMemberOrderList is
        // sent with 0 as its third argument. For any unlisted name, status stays 1 and the third
        // argument is 1.
        when (OrderTypeActivity.serviceName) {
            "汽车租赁" ->{
                view!!.order_type_rg.visibility = View.GONE
                status = 2
                view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                // Without a connection, only a toast is shown and the list keeps whatever it
                // already held.
                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                    }
                    orderTypePre.findCarRentalOrderList(this, status,2)//查询汽车租赁
                }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
            }

            "跑腿代购" ->{
                view!!.order_type_rg.visibility = View.GONE
                status = 0
                view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                    }
                    orderTypePre.findMemberOrderList(this, status,0)//查询跑腿的订单状态集合
                }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}

            }
            "的盟共享" -> {
                // This service keeps the tabs visible and queries with status 1 and a third
                // argument of 4.
                view!!.order_type_rg.visibility = View.VISIBLE
                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                    }
                    orderTypePre.findMemberOrderList(this, status,4)//的盟共享
                }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
            }
            else -> { view!!.order_type_rg.visibility = View.VISIBLE
                if (isNetConnectUtil.isConnected(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                    }
                    orderTypePre.findMemberOrderList(this, status,1)
                }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}

            }
        }

    }

    /**
     * 查看订单集合回执方法
     */
    override fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>, status: Int) {
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }

        // A non-200 reply leaves both adapters untouched.
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }

        // A 200 response with null data throws here. An empty list empties the status's adapter
        // and shows a toast.
        if (t.data!!.isEmpty()) {
            if (status == 0) oTypeFRlvAdapter?.apply { setData(t.data!!); notifyDataSetChanged() }
            if (status == 1) oTypeFRlvYuYueAdapter?.apply { setData(t.data!!); notifyDataSetChanged() }
            ToastUtils.showShortToast(context!!, "暂无订单")
            return
        }
        // Status 0 fills the general adapter, which the second tab and the errand service attach.
        // Status 1 fills the reservation adapter, which the first tab attaches. Any other value,
        // such as 2, changes neither list.
        if (status == 0) if (oTypeFRlvAdapter!=null) oTypeFRlvAdapter!!.setData(t.data!!)
        if (status == 0) if (oTypeFRlvAdapter!=null) oTypeFRlvAdapter!!.notifyDataSetChanged()
        if (status == 1) if (oTypeFRlvYuYueAdapter != null) oTypeFRlvYuYueAdapter!!.setData(t.data!!)
        if (status == 1) if (oTypeFRlvYuYueAdapter != null) oTypeFRlvYuYueAdapter!!.notifyDataSetChanged()
    }

    /**
     * Order status sent as "status" in the list query. It is -1 until initRG runs, then 1 for
     * reservations, 0 for the second tab and errands, and 2 for car rental.
     */
    private var status: Int = -1//订单状态
    override fun findMemberOrderList(): JSONObject {
        val json = JSONObject()
        // Either branch sends memberInfoId, serviceTypeId, status, page 0 and size 30. Example: a
        // general service on the second tab yields status 0 with OrderTypeActivity.serviceType.
        if (status == 0 || status == 1) {
             json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.getContext(),"id"))
             json.put("serviceTypeId",OrderTypeActivity.serviceType)
             json.put("status", status)
             json.put("page",0)
             json.put("size",30)
        } else {
             json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.getContext(),"id"))
             json.put("serviceTypeId",OrderTypeActivity.serviceType)
             json.put("status", status)
             json.put("page",0)
             json.put("size",30)
        }
        return json
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.order_type_rb1 -> {
                // EventBus gets 0 for the first tab, with the host activity's simple class name as
                // the second argument. activity!! throws if the fragment is detached.
                EventBusUtils.post(0,activity!!.javaClass.simpleName)
                // Status and adapter are set for the reservation tab first. The car rental branch
                // below overrides both.
                status = 1
                view!!.fragmet_order_type_rlv.adapter = oTypeFRlvYuYueAdapter

                when (OrderTypeActivity.serviceName) {
                    "汽车租赁"->{
                        view!!.order_type_rg.visibility = View.GONE
                        status = 2
                        view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findCarRentalOrderList(this, status,2)//查询汽车租赁
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }

                    "跑腿代购"->{
                        view!!.order_type_rg.visibility = View.GONE
                        view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findMemberOrderList(this, status,0)//查询跑腿的订单状态集合
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                    "的盟共享"->{
                        view!!.order_type_rg.visibility = View.VISIBLE
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findMemberOrderList(this, status,4)//的盟共享
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                    else ->{
                        view!!.order_type_rg.visibility = View.VISIBLE
                        if (isNetConnectUtil.isConnected(context)) {
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                        }
                        // Example: a general service on this tab sends status 1 with a third
                        // argument of 1, and a status-1 reply fills the reservation adapter.
                        orderTypePre.findMemberOrderList(this, status,1)
                         }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                }
            }

            R.id.order_type_rb2 -> {
                // Posts 1 for the second tab, in the same way as the first tab posts 0.
                EventBusUtils.post(1,activity!!.javaClass.simpleName)
                status = 0
                view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter

                when (OrderTypeActivity.serviceName) {
                    "汽车租赁"->{
                        view!!.order_type_rg.visibility = View.GONE
                        status = 2
                        view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findCarRentalOrderList(this, status,2)//查询汽车租赁
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }

                    "跑腿代购"->{
                        view!!.order_type_rg.visibility = View.GONE
                        view!!.fragmet_order_type_rlv.adapter = oTypeFRlvAdapter//换适配器
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findMemberOrderList(this, status,0)//查询跑腿的订单状态集合
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                    "的盟共享"->{
                        view!!.order_type_rg.visibility = View.VISIBLE
                        status = 0
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            orderTypePre.findMemberOrderList(this, status,4)//的盟共享
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                    else ->{
                        view!!.order_type_rg.visibility = View.VISIBLE
                        status = 0
                        if (isNetConnectUtil.isConnected(context)) {
                            if (!InitLoginingDlg.isShowing()) {
                                InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...", false)//初始化的loading框
                            }
                            // Sends status 0 with a third argument of 1. A status-0 reply lands in
                            // the general adapter attached above.
                            orderTypePre.findMemberOrderList(this, status,1)
                        }else{ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")}
                    }
                }

            }
        }
    }

    /**
     * recycler条目点击事件
     */
    override fun onItemeClick(viewHolder: OTypeFRlvAdapter.ViewHoder, position: Int) {
        if (isNetConnectUtil.isConnected(context)){
            // The adapter must tag this view with the row's FindMemberOrderListEnt, or the cast
            // throws. The value is kept for getErrandRecover().
            findMemberOrderListEnt = viewHolder.otype_paotui_zhuangtai_tv.tag as FindMemberOrderListEnt
            // Only "unpaid" and the three states below act. Any other order status does nothing on
            // tap.
            when (findMemberOrderListEnt!!.memberOrder?.orderStatus) {

                "unpaid" -> {//待支付

                    // The shared XingChengZhFragment instance gets tag 1011, the order number and
                    // id, forResponseActivityTag -1 and motorcycleType, and is then loaded into
                    // order_type_fragment. The !! calls throw if the id or motorcycleType is null.
                    var fragment = XingChengZhFragment.insctence
                    var bundle:Bundle = Bundle()
                    bundle.putInt("orderTypeTag",1011)
                    bundle.putString("orderNum",findMemberOrderListEnt?.memberOrder!!.orderNum)
                    bundle.putLong("memberOrderId",findMemberOrderListEnt?.memberOrder?.id!!)
                    bundle.putInt("forResponseActivityTag",-1)
                    bundle.putString("motorcycleType",findMemberOrderListEnt?.memberOrder!!.motorcycleType!!)
                    fragment.arguments = bundle
                    uploadFragmentView(R.id.order_type_fragment,fragment,false)
                    }

                "unreceive","confirmed","unconfirmed"->{
                    if (findMemberOrderListEnt!=null){
                        if (!InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.showLoginingDlg("正在恢复订单,请稍后", false)//初始化的loading框
                        }
                        // The order stored above is what getErrandRecover() puts in the request
                        // body. getErrandRecover(t) handles the reply and closes this dialog.
                        orderTypePre.getErrandRecover(this)
                    }
                }

            }
        }else{
            // An offline tap only shows the yichang string, and no order is stored.
            ToastUtils.showShortToast(context!!, UiUtils.getString(R.string.yichang))
        }

    }

    override fun initView(): Int {
        // Layout holding order_type_rg and fragmet_order_type_rlv, which the rest of the class
        // reaches through view!!.
        return R.layout.fragment_oder_type
    }

    /**
     * Nothing is loaded here. The first request is made from initMyView.
     */
    override fun initData() {
    }

    override fun initMyView(view: View) {
        // Order matters: initRG attaches the adapters that initRecycler creates. Reversed, the
        // list would get null adapters and replies would be dropped by the null checks.
        initRecycler()
        initRG()
    }

    /**
     * Empty. Tab changes arrive through onCheckedChanged and row taps through onItemeClick.
     */
    override fun onClick(v: View?) {
    }

    /**
     * Adds nothing to the base class. Lists reload only on setup and on tab changes, not on
     * resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
