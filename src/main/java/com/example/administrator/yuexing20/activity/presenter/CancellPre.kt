package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.model.CancellMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CancellPre : BasePresenter<CancellInCon.IView>(), CancellInCon.IPre {
    private var iModel: CancellInCon.IModel = CancellMod()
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
}
