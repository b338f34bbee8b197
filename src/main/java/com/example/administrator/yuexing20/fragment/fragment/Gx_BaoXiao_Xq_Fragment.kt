/*
 * Shows one refuel reimbursement record: plate number, remark, amount and receipt picture.
 * initMyView reads carRefuelRecordId from the arguments. Each onResume announces the screen with
 * code 5023 and, when online, asks the shared presenter to query. The no-argument
 * findCarRefuelRecord builds the request body from that id, and the one-argument overload fills
 * the views or sends the user to log in.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.Gx_BaoXiao_Xq_fPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class Gx_BaoXiao_Xq_Fragment: BaseFragment<Gx_BaoXiao_Xq_fCon.IView,Gx_BaoXiao_Xq_fPre>(), Gx_BaoXiao_Xq_fCon.IView {


    /**
     * Shared by all instances, since createPresenter returns this same presenter each time.
     */
    companion object {
        var insctence = Gx_BaoXiao_Xq_Fragment()
        var gx_BaoXiao_Xq_fPre = Gx_BaoXiao_Xq_fPre()
    }

    /**
     * Starts at -1 but is replaced in initMyView. Missing arguments give null, and a Bundle
     * without the key gives 0.
     */
    private var carRefuelRecordId: Long? = -1


    override fun findCarRefuelRecord(t: HttpInEnty<ShareCarPriceRuleEnt>) {
        InitLoginingDlg.closeLoginingDlg()

        // On 200 the views are filled, and a null data or nested object leaves that text null.
        // Codes 2000 and 2001 clear preferences and open LogInActivity with no toast, while 200
        // and every other code end by toasting t.msg.
        if (t.code == 200) {
            getView()!!.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_chepaihao_tv).text =
                t.data?.shareCar?.vehicleNo

            // A null or empty explanation shows 无备注 instead.
            getView()!!.findViewById<TextView>(R.id.gx_baoxiao_xq_beizhu_tv).text =
                if (t.data?.carRefuelRecord?.explanation.isNullOrEmpty()) "无备注" else t.data?.carRefuelRecord?.explanation

            getView()!!.findViewById<TextView>(R.id.gx_jiayou_baoxiao_xq_jine_tv).text =
                t.data?.carRefuelRecord?.amount

            // Loads pictureUrl1 into the picture view through GlideUtils, also passing
            // R.mipmap.alone_on.
            GlideUtils.uplodeImage1(
                getContext()!!,
                t.data?.carRefuelRecord?.pictureUrl1,
                getView()!!.findViewById<ImageView>(R.id.gx_jiayou_baoxiao_xq_tupian_iv),
                60,
                60,
                R.mipmap.alone_on
            )



        } else if (t.code == 2001||t.code==2000) {
            //登录失效
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            openActivity(LogInActivity::class.java, true, null)
            return
        }

        ToastUtils.showShortToast(getContext()!!, t.msg)

    }

    /**
     * If carRefuelRecordId is null, org.json's put removes the key, so the body goes out empty.
     */
    override fun findCarRefuelRecord(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("carRefuelRecordId", carRefuelRecordId)
        return jsonObject
    }

    /**
     * Closes the dialog and shows the message, and any exception raised here is swallowed.
     */
    override fun onFiled(string: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()


        EventBusUtils.post(5023, mActivity.javaClass.simpleName)

        if (!isNetConnectUtil.isConnected(getContext())) {
            ToastUtils.showShortToast(getContext()!!, "网络异常,请稍后重试")
        } else {
            //加载dialog
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载数据", false)
            }
            // Runs on every resume, so the record reloads each time the screen comes back.
            gx_BaoXiao_Xq_fPre.findCarRefuelRecord(this)

        }
    }

    override fun createPresenter(): Gx_BaoXiao_Xq_fPre {
        return gx_BaoXiao_Xq_fPre
    }

    override fun initMyView(view: View) {

        carRefuelRecordId = this.arguments?.getLong("carRefuelRecordId")

    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_gx__bao_xiao__xq_
    }

    override fun onClick(v: View?) {

    }
}
