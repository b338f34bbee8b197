/*
 * Copies the service name and type from the intent into companion fields, titles the screen, and
 * loads OderTypeFragment, which reads those fields. The fields are process-wide, so they must be
 * set before the fragment is shown, and the screen opened last sets their values.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment

/**
 * My orders of one service (container order_type_fragment). OderTypeFragment reads the service
 * from the companion.
 */
class OrderTypeActivity : BaseActivity<Any, BasePresenter<Any>?>() {

    override fun getView(): Int {
        return R.layout.activity_order_type
    }

    override fun initView(savedInstanceState: Bundle?) {
        serviceName = intent.getStringExtra("serviceName")
        // -1 when the caller gave no type.
        serviceType = intent.getIntExtra("serviceType", -1)
        findViewById<TextView>(R.id.order_type_title_tv).text = serviceName
        uploadFragmentView(R.id.order_type_fragment, OderTypeFragment.insctence, false)
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * Shared by every instance; null until the first screen sets it.
         */
        var serviceName: String? = null
        var serviceType: Int = -1
    }
}
