/*
 * Connects a Gx_HuanChe_Q_fCon view to its model for three lookups: the return-car area, a single
 * park and the park list. Each asks the view for its JSON payload, passes it to the model with an
 * anonymous callback and sends the reply or failure message back to the same view. findPark alone
 * replies with ParkListEnt, imported from another package, while the other two reply with
 * GongXiangBaseEnt.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.Gx_HuanChe_Q_fMod

/**
 * The view's request builders are typed JSONObject? but always return a JSONObject, hence the !!.
 */
class Gx_HuanChe_Q_fPre : BasePresenter<Gx_HuanChe_Q_fCon.IView>(), Gx_HuanChe_Q_fCon.IPre {
    private var iModel: Gx_HuanChe_Q_fCon.IModel = Gx_HuanChe_Q_fMod()
    override fun findReturnCarArea(iView: Gx_HuanChe_Q_fCon.IView) {
        // Should a builder return null, !! throws on the calling thread before the model is
        // reached, and neither callback method runs.
        iModel.findReturnCarArea(iView.findReturnCarArea()!!, object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findReturnCarArea(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findPark(iView: Gx_HuanChe_Q_fCon.IView) {
        // The reply overload here takes HttpInEnty<ParkListEnt>, so it is a different view member
        // from the one findParkList uses.
        iModel.findPark(iView.findPark()!!, object : OnHttpCallBack<HttpInEnty<ParkListEnt>> {
            override fun onSuccessful(t: HttpInEnty<ParkListEnt>) {
                iView.findPark(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findParkList(iView: Gx_HuanChe_Q_fCon.IView) {
        iModel.findParkList(iView.findParkList()!!, object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findParkList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
