/*
 * Hosts Baidu's route guidance view. initView gets the view from the route guide manager and adds
 * it to the layout's frame; the screen uses no presenter, data loading or clicks.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BasePresenter

/**
 * Route guidance for the route DaoHangUtils has planned. Back closes it.
 */
class DaoHangActivity : BaseActivity<Any, BasePresenter<Any>?>() {

    override fun getView(): Int {
        return R.layout.activity_dao_hang
    }

    override fun initView(savedInstanceState: Bundle?) {
        val guideView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this, null)
        findViewById<FrameLayout>(R.id.dao_hang_fl).addView(guideView)
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // The presenter is null because this screen fetches nothing; the BaseActivity type
        // parameter allows that.
        return null
    }

    override fun onClick(v: View?) {
    }
}
