/*
 * Connects a GX_YongChefCon view to its model for five car requests: the member's circulation
 * order, remote car lookup, return confirmation, unlocking and getCaptivity. All five follow one
 * shape: payload from the view, model call with an anonymous callback, GongXiangBaseEnt reply back
 * to the matching view overload, and failure text to onFaild. Because each call builds its own
 * callback, each reply goes to the callback of the call that started it.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GX_YongChefMod

/**
 * The request is read from the given iView at call time and the result goes back to it.
 */
class GX_YongChefPre : BasePresenter<GX_YongChefCon.IView>(), GX_YongChefCon.IPre {
    /**
     * Created once per presenter and shared by all five methods.
     */
    private var iModel: GX_YongChefCon.IModel = GX_YongChefMod()

    override fun findMemberCirculationOrder(iView: GX_YongChefCon.IView) {
        iModel.findMemberCirculationOrder(iView.findMemberCirculationOrder(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.findMemberCirculationOrder(t)
                }

                // Only the message is passed on; the view has no way here to learn which of the
                // five requests failed.
                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun getForRemoteCar(iView: GX_YongChefCon.IView) {
        iModel.getForRemoteCar(iView.getForRemoteCar(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.getForRemoteCar(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    /**
     * The reply goes to the view as is; nothing here checks whether the return succeeded before
     * the view is told.
     */
    override fun affirmReturnCar(iView: GX_YongChefCon.IView) {
        iModel.affirmReturnCar(iView.affirmReturnCar(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.affirmReturnCar(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    /**
     * Unlocking and getCaptivity share the reply type and failure path, so they differ only in the
     * model method and view overload used.
     */
    override fun getUnlocking(iView: GX_YongChefCon.IView) {
        iModel.getUnlocking(iView.getUnlocking(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.getUnlocking(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun getCaptivity(iView: GX_YongChefCon.IView) {
        iModel.getCaptivity(iView.getCaptivity(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.getCaptivity(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }
}
