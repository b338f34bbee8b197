/*
 * Receives WeChat's callbacks. initView hands the launching intent to a WXAPI built from
 * BaseApplication.appId, which calls onReq or onResp on this activity. onResp forwards pay results
 * only, as a sticky event so that a fragment registering later still gets it. It finishes the
 * screen for every response, including null ones and other types.
 */
package com.example.administrator.yuexing20.wxapi

import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat delivers the pay result here. It is posted as the sticky "XingChengZhFragmentTag" event
 * with errCode as what1 (0 paid, -2 cancelled), then the screen closes.
 */
class WXPayEntryActivity : BaseActivity<Any, BasePresenter<Any>?>(), IWXAPIEventHandler {

    override fun getView(): Int {
        return R.layout.activity_wxpay_entry
    }

    override fun initView(savedInstanceState: Bundle?) {
        WXAPIFactory.createWXAPI(this, BaseApplication.appId).handleIntent(intent, this)
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is sent as both the data and what1, so a receiver can switch on the code
            // alone.
            EventBusUtils.postSticky(resp.errCode, "XingChengZhFragmentTag", resp.errCode)
        }
        finish()
    }

    override fun onClick(v: View?) {
    }
}
