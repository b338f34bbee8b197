/*
 * Picks the first share-car fragment from a tag and loads it into the container, with the
 * launching intent's extras as its arguments. It keeps the title bar in step with the fragment
 * that is showing by listening on the event bus. The bus registration lasts only from onStart to
 * onStop, so titles posted while the screen is stopped are not received. An unknown tag leaves the
 * container empty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.fragment.GX_CheXiangqingFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheFragment
import com.example.administrator.yuexing20.fragment.fragment.GongXiangLieBFragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_BangZhu_ZhongXin_Fragment
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Host of the share-car fragments (container gongxiang_a_fragment). The first fragment is picked
 * by GongXiangBaseActivityTag and gets the intent's extras as its arguments.
 */
class GongXiangBaseActivity : BaseActivity<Any, BasePresenter<Any>?>() {

    override fun getView(): Int {
        return R.layout.activity_gong_xiang_base
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.gongxiang_back_btn).setOnClickListener(this)
        // -1, the default for a missing tag, and any code other than 0, 3, 5 or 9 give null.
        val fragment: Fragment? = when (intent.getIntExtra("GongXiangBaseActivityTag", -1)) {
            0 -> GongXiangLieBFragment.insctence              //车源列表
            3 -> Gx_BangZhu_ZhongXin_Fragment.insctence       //帮助中心
            5 -> GX_CheXiangqingFragment.insctence            //车辆详情
            9 -> GX_YongCheFragment.insctence                 //用车
            else -> null
        }
        if (fragment != null) {
            // The fragment reads its ids from the same extras the caller put on the intent.
            fragment.arguments = intent.extras
            uploadFragmentView(R.id.gongxiang_a_fragment, fragment, false)
        }
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so the subscriber is never called on a stopped activity.
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }

    /**
     * The fragments post their title code with this activity's simple name in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gongXiangEvent(messageEvent: MessageEvent<EventBusUEnt<Any>>) {
        // Matching the simple name filters out events meant for other screens on the same bus.
        if (messageEvent.msg?.what == GongXiangBaseActivity::class.java.simpleName) {
            // For example, what1 5019 sets 加油报销; an unknown code keeps the current title.
            val title = when (messageEvent.msg?.what1) {
                5001 -> "车源列表"
                5004 -> "帮助中心"
                5006 -> "车辆详情"
                5007 -> "用车认证"
                5019 -> "加油报销"
                5020 -> "选择行程"
                5022 -> "报销订单"
                5023 -> "报销详情"
                5024 -> "车况上报"
                else -> null
            }
            if (title != null) {
                findViewById<TextView>(R.id.gongxiang_title_tv).text = title
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.gongxiang_back_btn)) {
            // Pops the fragment back stack first; closes the screen when it is empty.
            onBackPressed()
        }
    }
}
