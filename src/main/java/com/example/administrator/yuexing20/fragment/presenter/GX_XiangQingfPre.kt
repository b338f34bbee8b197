/*
 * Connects one screen's view to its model for three requests: authentication, share-car lookup and
 * share-car order saving. Each method asks the passed view for the request payload, hands it with
 * an anonymous callback to the model, and sends the reply to the view's overload of the same name,
 * or the error message to onFaild. Nothing is kept between calls besides the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GX_XiangQingfMod

class GX_XiangQingfPre : BasePresenter<GXXiangQingfCon.IView>(), GXXiangQingfCon.IPre {
    /**
     * Built with the presenter and used by all three methods; nothing here replaces it.
     */
    private var iModel: GXXiangQingfCon.IModel = GX_XiangQingfMod()
    override fun getAuthentication(iView: GXXiangQingfCon.IView) {
        // The view is asked for its payload at this moment, so whatever it holds now is what gets
        // sent.
        iModel.getAuthentication(iView.getAuthentication(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findShareCar(iView: GXXiangQingfCon.IView) {
        iModel.findShareCar(iView.findShareCar(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCar(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun saveShareCarOrder(iView: GXXiangQingfCon.IView) {
        iModel.saveShareCarOrder(iView.saveShareCarOrder(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.saveShareCarOrder(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
