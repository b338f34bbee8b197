/*
 * Drives the cancel-order screen. For each request it first asks the view synchronously for the
 * JSONObject body, then starts the CancellMod call, and later hands the reply or the error text
 * back to the view. Every method builds a fresh anonymous callback that routes success to a view
 * overload and failure to iView.onFaild, so all five calls share one error path. The presenter
 * keeps no state besides its model.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.model.CancellMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CancellPre : BasePresenter<CancellInCon.IView>(), CancellInCon.IPre {
    /**
     * Created with the presenter and not replaced by any code here; every call below goes through
     * this one instance.
     */
    private var iModel: CancellInCon.IModel = CancellMod()
    /**
     * Replies go to the iView passed in, not to the base class's mView, so they reach that view
     * whether or not detachView has run.
     */
    override fun findCancelReasonList(iView: CancellInCon.IView, cancellationActivityTag: Int) {
        iModel.findCancelReasonList(iView.findCancelReasonList(), cancellationActivityTag,
            object : OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>> {
                override fun onSuccessful(t: HttpInEnty<List<FindCancellReasonList>>) {
                    iView.findCancelReasonList(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    /**
     * The view's saveCancelOrderInfo() runs before the request starts, so any exception it throws
     * ends this method with neither callback invoked.
     */
    override fun saveCancelOrderInfo(iView: CancellInCon.IView) {
        iModel.saveCancelOrderInfo(iView.saveCancelOrderInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveCancelOrderInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    // The share-car reasons and cancel count are asked with the same body as the reasons.
    override fun findCancelReasonList1(iView: CancellInCon.IView) {
        iModel.findCancelReasonList1(iView.findCancelReasonList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCancelReasonList1(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findShareCarCancelCount(iView: CancellInCon.IView) {
        iModel.findShareCarCancelCount(iView.findCancelReasonList(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findShareCarCancelCount(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * Because a successful save goes to saveCancelOrderInfo(t), that view overload must handle
     * both share-car and main-service cancel results.
     */
    override fun saveShareCarCancelInfo(iView: CancellInCon.IView) {
        iModel.saveShareCarCancelInfo(iView.saveShareCarCancelInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveCancelOrderInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
