/*
 * Adapts a model's HTTP callback to a view: a successful response goes unchanged to
 * findShareCarList, and a failure message, possibly null, goes to the view's onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class GongXLieBfPreFindShareCarListCallback(val iView: GongXLieBfCon.IView) :
    OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
    override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
        iView.findShareCarList(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}
