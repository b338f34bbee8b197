/*
 * Forwards one request from the view to a Gx_BaoXiao_Xq_fMod and sends the reply back to that
 * view. The no-argument findCarRefuelRecord builds the request, and the one-argument overload
 * receives the HttpInEnty carrying a ShareCarPriceRuleEnt. Failure messages, possibly null, go to
 * the view's onFiled.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.Gx_BaoXiao_Xq_fMod

class Gx_BaoXiao_Xq_fPre : BasePresenter<Gx_BaoXiao_Xq_fCon.IView>(),
    Gx_BaoXiao_Xq_fCon.IPre {
    private var iModel: Gx_BaoXiao_Xq_fCon.IModel = Gx_BaoXiao_Xq_fMod()
    override fun findCarRefuelRecord(iView: Gx_BaoXiao_Xq_fCon.IView) {
        iModel.findCarRefuelRecord(
            iView.findCarRefuelRecord(),
            object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
                override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                    iView.findCarRefuelRecord(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFiled(errorMsg)
                }
            })
    }

}
