/*
 * Shows the shared-car screen and, on each resume, asks the presenter for the member's current
 * order, then routes by the response code. The route is either a child fragment in
 * car_sharing_con_rl or one of the activities that opens with a bundle. The request body comes
 * from the no-argument findMemberUnderwayOrder, and the answer arrives in the overload that takes
 * HttpInEnty. One fragment instance and one presenter are kept in the companion object and reused.
 * Each of the four buttons first checks login and sends logged-out users to LogInActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.presenter.CarChaingfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

//共享出行 - fragment
class CarSharingFragment : BaseFragment<CarSharingfragmentCon.IView, CarChaingfragmentPre>(), CarSharingfragmentCon.IView {


    /**
     * Builds the request body: source is fixed to "2", and memberInfoId is the long stored under
     * the preference key "id".
     */
    override fun findMemberUnderwayOrder(): JSONObject {
        var json = JSONObject()
        json.put("source", "2");
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"));
        return json
    }

    /**
     * Codes not matched by any branch fall through without changing the screen.
     */
    override fun findMemberUnderwayOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        // 200 空闲 //201 行程中   //202 支付 //203 预约中  //204 待维护  //2000 2001 重新登录
        when (t.code) {
            200 -> {
                // Places the companion's shared instance of this same fragment class inside this
                // fragment's container.
                uploadFragmentView(R.id.car_sharing_con_rl, insctence, false)
            }
            //行程
            201, 202 -> {
                // The shared instance's arguments are replaced on each call, so it always sees the
                // latest order. The code is included so the receiver can tell 201 from 202.
                var fragment = Gx_XingChengFragment.insctence
                var bundle = Bundle()
                // Safe calls mean a missing data or order object puts null into the bundle instead
                // of throwing.
                bundle.putString("transportWay", t.data?.shareCarOrder?.transportWay)
                bundle.putString("favourablePrice", t.data?.favourablePrice)
                bundle.putInt("code", t.code)
                bundle.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                fragment.arguments = bundle
                uploadFragmentView(R.id.car_sharing_con_rl, fragment, false)// 预约之后的 行程信息
            }
            203 -> {
                var bundle = Bundle()
                var json = JSONObject()
                // With org.json, putting a null value removes the key, so a missing order leaves
                // these fields out of the JSON.
                json.put("memberOrderId", t.data?.shareCarOrder?.id)
                json.put("orderNum", t.data?.shareCarOrder?.orderNum)
                json.put("motorcycleType", "")
                bundle.putInt("ForResponseActivityTag", 2007)
                bundle.putString("saveMemberOrdeJson", json.toString())
                bundle.putParcelable("shareCar", t.data?.shareCar)
                bundle.putParcelable("shareCarOrder", t.data?.shareCarOrder)
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
            204 -> {
                //待维护
                var bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 9)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                // Builds a new order from the maintenance order so the activity gets it under the
                // same "ShareCarOrder" key as the in-trip branch. carPhoneUrl is filled from the
                // car's code.
                var order = ShareCarOrder()
                order.id = t.data?.carMaintainOrder?.id
                order.orderNum = t.data?.carMaintainOrder?.orderNum
                order.carPhoneUrl = t.data?.shareCar?.code
                bundle.putParcelable("ShareCarOrder", order)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }
            2000, 2001 -> {
                // Clears every stored preference, including the "id" the request reads, before
                // sending the user to log in.
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
            }
        }
    }

    /**
     * Lives for the process, so every fragment creation reuses this instance and presenter.
     */
    companion object {
        var insctence = CarSharingFragment()
        var carChaingfragmentPre = CarChaingfragmentPre()
    }

    override fun createPresenter(): CarChaingfragmentPre {
        // Returns the shared presenter rather than a new one for each fragment.
        return carChaingfragmentPre
    }


    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_car_sharing
    }


    override fun onResume() {
        super.onResume()
        // Queries again on each resume, so coming back from an opened activity refreshes the
        // routing.
        carChaingfragmentPre.findMemberUnderwayOrder(this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Registers this fragment as the click listener for the four controls handled in onClick.
     */
    override fun initMyView(view: View) {

        //车源列表
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_liebiao_iv).setOnClickListener(this)
        //扫一扫
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_saoyisao_iv).setOnClickListener(this)
        //一键用车
        this.view!!.findViewById<Button>(R.id.car_sharing_f_yijianyongche_bt).setOnClickListener(this)
        //维修
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_baoxiu_iv).setOnClickListener(this)

    }

    /**
     * Matches the clicked view by equality against fresh lookups. view!! throws if called while
     * the fragment has no view.
     */
    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.car_sharing_f_baoxiu_iv) -> {
                if (BaseApplication.isLogIn()) {
                    var bundle = Bundle()
                    bundle.putInt("GongXiangBaseActivityTag", 3)
                    bundle.putInt("BaoXiuFragmentTag", 6900)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            view!!.findViewById<Button>(R.id.car_sharing_f_yijianyongche_bt) -> {
                if (BaseApplication.isLogIn()) {
                    var bundle = Bundle()
                    // Sends an empty JSON object in place of an order.
                    bundle.putString("saveMemberOrdeJson", JSONObject().toString())
                    bundle.putInt("ForResponseActivityTag", 2008)
                    bundle.putInt("shareCarTag", 2701)
                    openActivity(ForResponseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            view!!.findViewById<TextView>(R.id.car_sharing_f_liebiao_iv) -> {
                if (BaseApplication.isLogIn()) {
                    var bundle = Bundle()
                    bundle.putInt("GongXiangBaseActivityTag", 0)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            view!!.findViewById<TextView>(R.id.car_sharing_f_saoyisao_iv) -> {
                if (BaseApplication.isLogIn()) {
                    // When logged in, scanning only shows a toast; nothing is opened.
                    ToastUtils.showShortToast(context!!, "二维码正在维护中")
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
        }
    }
}
