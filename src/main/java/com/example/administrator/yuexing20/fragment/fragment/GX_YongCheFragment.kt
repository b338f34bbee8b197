/*
 * Shows a newly created share-car order, either booked (tag 5501) or immediate, and lets the base
 * class run the car actions on it. Every onResume re-reads the order and car from the arguments,
 * refills the labels and reloads the car position through the presenter. Confirming the return, or
 * a successful cancel, finishes the host activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.GX_YongChefPre

//共享汽车 用车 fragment (订单刚生成: 5501 预约, 5502 即时)
class GX_YongCheFragment : GX_YongCheBaseFragment(R.id.gx_yongche_f_kaisuo_bt, R.id.gx_yongche_f_shefang_bt,
    R.id.gx_yongche_f_chefang_bt, R.id.gx_yongche_f_xunche_bt, R.id.gx_yongche_f_huanche_bt,
    R.id.gx_yongche_f_queren_bt, R.id.gx_yongche_f_weizhi_tv, R.id.gx_yongche_f_quxiao_bt) {
    /**
     * The shared instance and presenter live in the companion, and createPresenter returns this
     * same presenter rather than a new one.
     */
    companion object {
        var insctence = GX_YongCheFragment()
        var gX_YongChefPre = GX_YongChefPre()
    }

    /**
     * arguments?.getInt gives null without a bundle and 0 for a missing key. Any value other than
     * 5501 counts as immediate use.
     */
    private var GX_YongCheFragmentTag: Int? = -1

    // The trip is over: the host screen closes.
    override fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (isOk(t)) {
            huanChe = false
            mActivity.finish()
        }
    }

    // The booking is cancelled: the host screen closes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cancel launched by the base class with code 5600 counts here; every other
        // result is ignored.
        if (requestCode == 5600 && resultCode == Activity.RESULT_OK) {
            mActivity.finish()
        }
    }

    override fun createPresenter(): GX_YongChefPre {
        return gX_YongChefPre
    }

    override fun initView(): Int {
        return R.layout.fragment_gx__yong_che
    }

    override fun onResume() {
        super.onResume()
        GX_YongCheFragmentTag = arguments?.getInt("GX_YongCheFragmentTag")
        shareCarOrder = arguments?.getParcelable<ShareCarOrder>("ShareCarOrder")
        shareCar = arguments?.getParcelable<ShareCarX>("shareCar")
        // onResume runs after the layout exists, so the view is present here.
        val v = view!!
        v.findViewById<TextView>(R.id.gx_yongche_f_leixing_tv).text =
            if (GX_YongCheFragmentTag == 5501) "预约用车" else "即时用车"
        v.findViewById<TextView>(R.id.gx_yongche_f_dingdan_tv).text = "订单号：${shareCarOrder?.orderNum}"
        v.findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).text = "预约时间：${shareCarOrder?.appointmentTime}"
        // The booking time is shown only for tag 5501 and hidden for immediate orders.
        v.findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).visibility =
            if (GX_YongCheFragmentTag == 5501) View.VISIBLE else View.GONE
        v.findViewById<TextView>(R.id.gx_yongche_f_che_tv).text =
            "${shareCar?.carModelName}-${shareCar?.vehicleColor}-${shareCar?.seat}座  ${shareCar?.vehicleNo}"
        // Follows huanChe, so the confirm button shows once the return-area screen has been opened
        // and the panel resumes.
        v.findViewById<Button>(R.id.gx_yongche_f_queren_bt).visibility = if (huanChe) View.VISIBLE else View.GONE
        // Runs on every resume, so the position label refreshes each time the user comes back.
        // When offline, send only shows a toast.
        send("正在加载数据，请稍后") { gX_YongChefPre.findMemberCirculationOrder(this) }
    }
}
