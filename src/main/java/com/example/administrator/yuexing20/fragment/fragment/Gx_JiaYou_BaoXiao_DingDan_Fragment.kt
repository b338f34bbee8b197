/*
 * Shows the current member's refuel orders in a RecyclerView and opens an order's detail page when
 * a row is tapped. Each time the fragment resumes, it shows a loading dialog and asks the shared
 * presenter for the list, but only when the network is connected. The presenter gets the request
 * body from findCarRefuelRecordList() and returns the reply through the overload that takes an
 * HttpInEnty. A 200 reply refills the adapter, while codes 2000 and 2001 clear stored preferences
 * and send the user to the login screen.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_DingDan_fCon
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.gongxiang1.fragment.presenter.Gx_JiaYou_BaoXiao_DingDan_fPre
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.httpEnty.CarRefuelRecordListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.gongxiang.yuexing20.fragment.fragment_adapter.Gx_BaoXiao_DingDan_Adapter

import org.json.JSONObject

class Gx_JiaYou_BaoXiao_DingDan_Fragment : BaseFragment<Gx_JiaYou_BaoXiao_DingDan_fCon.IView, Gx_JiaYou_BaoXiao_DingDan_fPre>()  ,
        RlvItemClickListener1<Gx_BaoXiao_DingDan_Adapter.ViewHodler>, Gx_JiaYou_BaoXiao_DingDan_fCon.IView {
    /**
     * Holds one shared fragment instance and one presenter; because createPresenter returns this
     * same presenter, every instance of the fragment is bound to it.
     */
    companion object {
        var insctence = Gx_JiaYou_BaoXiao_DingDan_Fragment()
        var   gx_JiaYou_BaoXiao_DingDan_fPre=Gx_JiaYou_BaoXiao_DingDan_fPre()
    }
    override fun createPresenter(): Gx_JiaYou_BaoXiao_DingDan_fPre {
        return gx_JiaYou_BaoXiao_DingDan_fPre
    }

    override fun onClick(v: View?) {
    }

    private lateinit var gx_BaoXiao_DingDan_Adapter: Gx_BaoXiao_DingDan_Adapter
    override fun initMyView(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.gx_jiayou_baoxiao_dingdan_rlv).layoutManager = LinearLayoutManager(context)
        gx_BaoXiao_DingDan_Adapter = Gx_BaoXiao_DingDan_Adapter(context)
        getView()!!.findViewById<RecyclerView>(R.id.gx_jiayou_baoxiao_dingdan_rlv).adapter = gx_BaoXiao_DingDan_Adapter
        // Row clicks come back to onItemeClick, which dispatches on the tag the adapter passes.
        gx_BaoXiao_DingDan_Adapter.setOnItemClickListener(this)
    }

    override fun initData() {

    }

    override fun initView(): Int {

        return R.layout.fragment_gx__jia_you__bao_xiao__ding_dan_
    }

    override fun onItemeClick(viewHolder: Gx_BaoXiao_DingDan_Adapter.ViewHodler, position: Int, tag: Int) {
       when(tag){
            // click on an order row: open its detail page
            6609-> {
                // The row layout's tag must hold a CarRefuelRecordListEnt; the cast throws
                // otherwise, and a null record or id fails at the !! below.
                val ent = viewHolder.gx_baoxiao_dingdan_ll.getTag() as CarRefuelRecordListEnt
                // Reuses the detail fragment's shared instance, so each click replaces its
                // arguments with the tapped record's id.
                var insctence = Gx_BaoXiao_Xq_Fragment.insctence
                val bundle = Bundle()
                bundle.putLong("carRefuelRecordId", ent.carRefuelRecord!!.id!!)
                insctence.setArguments(bundle)
                uploadFragmentView(R.id.gongxiang_a_fragment,insctence,true)

            }
        }

    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5022,mActivity::class.java.simpleName )
        if (isNetConnectUtil.isConnected(context)) {
            // Checks first so that repeated resumes don't stack a second loading dialog.
            if (InitLoginingDlg.isShowing() == false) {
                InitLoginingDlg.showLoginingDlg("正在查询加油订单，请稍后", false)
            }
            gx_JiaYou_BaoXiao_DingDan_fPre.findCarRefuelRecordList(this)
        } else {
            showToast("网络异常，请稍后重试")
        }

    }

    override fun findCarRefuelRecordList(): JSONObject? {
        val jsonObject = JSONObject()
        // Sends the member id stored under the "id" preference key.
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.getContext(), "id"))
        return jsonObject
    }

    override fun findCarRefuelRecordList(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()

        // Codes other than 200, 2000 and 2001 leave the list as it was; the toast below still runs
        // for every code.
        when(t.code ){
            200 -> {
                var list: MutableList<CarRefuelRecordListEnt>? = null
                if (t.data != null) {
                    list = t.data!!.carRefuelRecordList
                }
                // A missing data block or list becomes an empty list, so the adapter clears its
                // rows instead of keeping old ones.
                gx_BaoXiao_DingDan_Adapter.setData(list ?: ArrayList())
                gx_BaoXiao_DingDan_Adapter.notifyDataSetChanged()
            }
            2001,2000-> {
                SharedPreferenceUtil.deletAll(BaseApplication.getContext())
                openActivity(LogInActivity::class.java, true, null)
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }
    /**
     * On failure it closes the loading dialog and shows the message, and any exception thrown
     * while doing so is swallowed.
     */
    override fun onFiled(msg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(msg)
        } catch (e: Exception) {
        }
    }
}
