package com.example.administrator.yuexing20

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment

/**
 * Launcher: shows the car-sharing home in car_sharing_con_rl and opens my share-car orders.
 */
class MainActivity : BaseActivity<Any, BasePresenter<Any>?>(), BDLocationListener {
    private lateinit var mLocClient: LocationClient

    override fun getView(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.main_order_btn).setOnClickListener(this)
    }

    // The home comes back on every resume (a trip panel may have replaced it), so it asks for
    // the member's status again. It serves the share-car service and keeps the last location fix
    // (as ForResponseActivity does) for the screens it opens.
    override fun onResume() {
        super.onResume()
        BaseApplication.tabTag = "的盟共享"
        BaseApplication.tabServiceTypeTag = 4
        mLocClient = LocationClient(this)
        mLocClient.registerLocationListener(this)
        mLocClient.setLocOption(LocationClientOption().apply { setCoorType("bd09ll"); setScanSpan(1000) })
        mLocClient.start()
        uploadFragmentView(R.id.car_sharing_con_rl, CarSharingFragment.insctence, false)
    }

    override fun onPause() {
        super.onPause()
        mLocClient.unRegisterLocationListener(this)
        mLocClient.stop()
    }

    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation != null) {
            BaseApplication.bdLocation = bdLocation
        }
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.main_order_btn)) {
            if (BaseApplication.isLogIn()) {
                // 的盟共享 is the share-car service; OderTypeFragment lists it with type 4.
                val bundle = Bundle()
                bundle.putString("serviceName", "的盟共享")
                bundle.putInt("serviceType", 4)
                openActivity(OrderTypeActivity::class.java, false, bundle)
            } else {
                openActivity(LogInActivity::class.java, true, null)
            }
        }
    }
}
