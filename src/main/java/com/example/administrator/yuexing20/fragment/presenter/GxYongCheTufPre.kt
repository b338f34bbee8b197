/*
 * Passes the share-car list request from a GxYongCheTufCon view to its model and routes the
 * GongXiangBaseEnt reply or the failure message back to that view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GxYongCheTufMod

class GxYongCheTufPre : BasePresenter<GxYongCheTufCon.IView>(), GxYongCheTufCon.IPre {
    private var iModel: GxYongCheTufCon.IModel = GxYongCheTufMod()
    override fun findShareCarList(iView: GxYongCheTufCon.IView) {
        // Same flow as GongXLieBfPre, but with an anonymous callback instead of a named class; the
        // captured iView is the one passed to this call.
        iModel.findShareCarList(iView.findShareCarList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
