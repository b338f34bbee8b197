/*
 * Connects a YingDafragmentCon view to its model for three requests: saving to the alarm centre,
 * fetching the actual price and searching for cars nearby. Each method reads the payload from the
 * passed view, calls the model with an anonymous callback, and sends the reply to the view's
 * overload of the same name or the failure message to onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.YingDafragmentMod

/**
 * The request is read from the given iView at call time and the result goes back to it.
 */
class YingDafragmentPre : BasePresenter<YingDafragmentCon.IView>(), YingDafragmentCon.IPre {
    /**
     * The only state; each call's result depends on the view passed to it, not on anything kept
     * here.
     */
    private var iModel: YingDafragmentCon.IModel = YingDafragmentMod()

    override fun saveAlarmCenter(iView: YingDafragmentCon.IView) {
        iModel.saveAlarmCenter(iView.saveAlarmCenter(),
            object : OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>> {
                override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                    iView.saveAlarmCenter(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun getActualPrice(iView: YingDafragmentCon.IView, forResponseActivityTag: Int) {
        // forResponseActivityTag is handed to the model and not kept, so the reply reaches
        // getActualPrice on the view without the tag.
        iModel.getActualPrice(iView.getActualPrice(), forResponseActivityTag,
            object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
                override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                    iView.getActualPrice(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun aroundSearchCar(iView: YingDafragmentCon.IView) {
        // Its reply type, AroundSearchCar, is used by no other method of the three.
        iModel.aroundSearchCar(iView.aroundSearchCar(),
            object : OnHttpCallBack<HttpInEnty<AroundSearchCar>> {
                override fun onSuccessful(t: HttpInEnty<AroundSearchCar>) {
                    iView.aroundSearchCar(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }
}
