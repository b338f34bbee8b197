/*
 * Lists the member's shared-car trips, lets the user pick one, and hands the picked trip back for
 * a refuel reimbursement. Each onResume clears the pick, shows a loading dialog and passes this
 * view to the shared presenter. This fragment's no-argument findMemberRefuelOrder builds the
 * request body, and the one-argument overload takes the reply. A tap on a row with tag 0 stores
 * that row's order. The button then leaves the screen and posts the order with code 7003.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.Gx_BaoXiao_XingCheng_fPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.gongxiang.yuexing20.fragment.fragment_adapter.Gx_BaoXiao_XingCheng_Adapter

import org.json.JSONObject

//******************** 功 能 说 明 ***********************
//****   描述:共享报销行程fragment
//********************************************************
class Gx_BaoXiao_XingCheng_Fragment :
    BaseFragment<Gx_BaoXiao_XingCheng_fCon.IView, Gx_BaoXiao_XingCheng_fPre>(),
    Gx_BaoXiao_XingCheng_fCon.IView, RlvItemClickListener1<Gx_BaoXiao_XingCheng_Adapter.ViewHodler> {


    /**
     * The picked trip. It is null until a row is tapped and is reset on every onResume, and the
     * button will not continue while it is null.
     */
    private var shareCarOrderEnt: ShareCarOrderEnt? = null
    /**
     * Index of the last tapped row, starting at -1. It is only stored here, because the adapter
     * gets its own copy through setPosstion.
     */
    private var position: Int? = -1

    private lateinit var gx_BaoXiao_XingCheng_Adapter: Gx_BaoXiao_XingCheng_Adapter


    /**
     * Shared by every instance of the class, since createPresenter returns this one presenter
     * rather than a new one.
     */
    companion object {
        var insctence = Gx_BaoXiao_XingCheng_Fragment()
        var gx_BaoXiao_XingCheng_fPre = Gx_BaoXiao_XingCheng_fPre()
    }


    override fun findMemberRefuelOrder(t: HttpInEnty<ShareCarOrderListEnt>) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()


        // Only 200 refreshes the list. Codes 2000 and 2001 clear preferences, open LogInActivity
        // and return before the toast, while 200 and any other code end by toasting t.msg.
        if (t.code == 200) {
            // A null data or shareCarOrderlist shows as an empty list.
            gx_BaoXiao_XingCheng_Adapter.setData(t.data?.shareCarOrderlist ?: ArrayList())
            gx_BaoXiao_XingCheng_Adapter.notifyDataSetChanged()
        } else if (t.code == 2001||t.code==2000) {
            //登录失效
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return
        }

        ToastUtils.showShortToast(getContext()!!, t.msg)

    }

    /**
     * The request body sends the id long saved in preferences as memberInfoId, with source fixed
     * at 1.
     */
    override fun findMemberRefuelOrder(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source", 1)
        return jsonObject
    }

    /**
     * Closes the dialog and shows the message, and any exception raised here is swallowed.
     */
    override fun onFiled(string: String?) {
        try {
            if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {
        }
    }


    override fun onItemeClick(
        viewHolder: Gx_BaoXiao_XingCheng_Adapter.ViewHodler,
        position: Int,
        tag: Int
    ) {
        // Only tag 0 selects. The order comes from the tag stored on the row's view, and
        // notifyDataSetChanged redraws every row with the new position.
        if (tag == 0) {
            shareCarOrderEnt = viewHolder.gx_baoxiao_xingcheng_itme_view_rl
                .tag as ShareCarOrderEnt
            this.position = position
            gx_BaoXiao_XingCheng_Adapter.setPosstion(position)
            gx_BaoXiao_XingCheng_Adapter.notifyDataSetChanged()
        }
    }


    override fun onResume() {
        super.onResume()


        EventBusUtils.post(5020, mActivity.javaClass.simpleName)
        shareCarOrderEnt = null



        // With no connection no query is made, so the list keeps whatever it already showed.
        if (!isNetConnectUtil.isConnected(getContext())) {
            ToastUtils.showShortToast(getContext()!!, "网络异常,请稍后重试")
        } else {
            //加载dialog
            if (!InitLoginingDlg.isShowing()) {
                // The dialog is shown only if it is not already up, and both reply callbacks close
                // it.
                InitLoginingDlg.showLoginingDlg("正在查询订单，请稍后", false)
            }

            gx_BaoXiao_XingCheng_fPre.findMemberRefuelOrder(this)

        }
    }

    override fun createPresenter(): Gx_BaoXiao_XingCheng_fPre {
        return gx_BaoXiao_XingCheng_fPre
    }

    override fun initMyView(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.gx_baoxiao_xiangcheng_rlv).layoutManager =
            LinearLayoutManager(getContext())

        gx_BaoXiao_XingCheng_Adapter = Gx_BaoXiao_XingCheng_Adapter(getContext())
        getView()!!.findViewById<RecyclerView>(R.id.gx_baoxiao_xiangcheng_rlv).adapter =
            gx_BaoXiao_XingCheng_Adapter

        gx_BaoXiao_XingCheng_Adapter.setOnItemClickListener(this)


        // The fragment itself gets both the row taps and this button's clicks.
        getView()!!.findViewById<Button>(R.id.gx_baoxiao_xing_cheng_bt).setOnClickListener(this)


    }

    override fun initData() {

    }


    override fun initView(): Int {
        return R.layout.fragment_gx__bao_xiao__xing_cheng_
    }


    override fun onClick(v: View?) {
        if (v == getView()!!.findViewById<Button>(R.id.gx_baoxiao_xing_cheng_bt)) {
            if (shareCarOrderEnt == null) {
                ToastUtils.showShortToast(getContext()!!, "请选择需要加油报销的行程")
                return
            } else {
                // Leaves this screen first, then posts the chosen order as sticky, addressed to
                // Gx_JiaYou_BaoXiao_Fragment with code 7003.
                mActivity.onBackPressed()
                EventBusUtils.postSticky(
                    shareCarOrderEnt,
                    "Gx_JiaYou_BaoXiao_Fragment",
                    7003)
            }
        }
    }


}
