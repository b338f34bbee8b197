/*
 * Shows nearby shared cars in a list and asks the presenter for them each time the fragment
 * resumes. The companion holds one shared fragment and one shared presenter, and createPresenter
 * hands back that same presenter. initMyView must attach the adapter before a response arrives.
 * The success callback fills the adapter. Two response codes clear stored preferences and open
 * login. Both callbacks close the loading dialog that onResume opens. Tapping an item with tag 0
 * leaves this screen and opens ForResponseActivity with the chosen car.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.GongXLieBfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_gong_xiang_lie_b.*

import org.json.JSONObject

class GongXiangLieBFragment: BaseFragment<GongXLieBfCon.IView, GongXLieBfPre>(),
        RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder>, GongXLieBfCon.IView {
    companion object {
        /**
         * Shared instance that other screens reuse instead of creating a new fragment.
         */
        var insctence = GongXiangLieBFragment()

        /**
         * Returned by createPresenter, so every attach of this fragment reuses the same presenter
         * object.
         */
        var gongXLieBfPre=GongXLieBfPre()
    }

    /**
     * Lateinit: findShareCarList(t) fails if a response arrives before initMyView has assigned it.
     */
    private lateinit var gongXiangAdapter: GongXiangLBRlvAdapter

    override fun onFaild(errorString: String?) {
        // Any exception from closing the dialog or showing the toast is swallowed.
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        } catch (exception:Exception) {

        }
    }

    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()

        if (t.code == 200) {
            // On success an empty list empties the adapter, shows a toast and returns.
            val shareCarList = t.data!!.shareCarList!!
            if (shareCarList.isEmpty()) {
                gongXiangAdapter.setData(shareCarList)
                gongXiangAdapter.notifyDataSetChanged()
                ToastUtils.showShortToast(context!!, "周边暂无共享汽车")
                return
            }

            gongXiangAdapter.setData(shareCarList)
            gongXiangAdapter.notifyDataSetChanged()
        } else {
            // For codes 2000 and 2001 the stored preferences are wiped and login opens, returning
            // before the toast below. Any other non-200 code falls through and toasts t.msg.
            if (t.code == 2001 || t.code == 2000) {
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true,null)
                return
            }
        }

        // A non-empty 200 result also reaches this line, so its msg is toasted as well.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Request fields for the presenter. If bdLocation is null, the string template turns center
     * into "null,null".
     */
    override fun findShareCarList(): JSONObject {
        val jsonObject=JSONObject()
        jsonObject.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        jsonObject.put("source","1")
        jsonObject.put("areaName",BaseApplication.bdLocation?.city)
        jsonObject.put("center","${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")

        return jsonObject
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }

    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
        // The ShareCar is read from the tag of the detail image view, so the adapter must have
        // stored it there; otherwise the cast throws.
        val shareCar = viewHolder.gongxiang_lb_f_xiangqing_iv.tag as ShareCar

        when (tag) {
            0 -> {
                // This screen is popped first, then the activity is started with the car and its
                // marker values.
                mActivity.onBackPressed()
                val bundle=Bundle()
                bundle.putString("saveMemberOrdeJson",JSONObject().toString())
                bundle.putInt("ForResponseActivityTag",2008)
                bundle.putParcelable("shareCar",shareCar)

                bundle.putInt("shareCarTag",2700)
                openActivity(ForResponseActivity::class.java, false,bundle)
            }
        }

    }

    override fun initMyView(view: View) {
        // Adapter and layout manager are attached once per created view.
        gongxiang_f_liebiao_rv.layoutManager=LinearLayoutManager(context)

        gongXiangAdapter = GongXiangLBRlvAdapter(context)
        gongxiang_f_liebiao_rv.adapter=gongXiangAdapter
        gongXiangAdapter.setOnItemClickListener(this)

    }

    override fun initView(): Int {
        return R.layout.fragment_gong_xiang_lie_b
    }

    override fun onResume() {
        super.onResume()

        /**
         *切换EvenBus
         * */
        EventBusUtils.post(5001,mActivity.javaClass.simpleName)

        /**
         * 检查网络
         * */
        if (isNetConnectUtil.isConnected(context)) {
            // Checking first avoids stacking a second loading dialog when onResume runs while one
            // is already open.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取附近车辆，请稍后",false)
            }

            // Passes this fragment as the view. The loading dialog is closed only by
            // findShareCarList(t) or onFaild.
            gongXLieBfPre.findShareCarList(this)
        } else {
            showToast("网络异常，请稍后重试")
        }
    }

    override fun createPresenter(): GongXLieBfPre {
        return gongXLieBfPre
    }
}
