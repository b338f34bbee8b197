/*
 * Forwards complaint requests from the screen to ComplainMod. Each method reads its input from the
 * view at call time, starts the model request, and passes the Data reply or the error text back
 * through a new callback. The plain save and the photo upload report success to different view
 * overloads but share onFaild.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.model.ComplainMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class ComplainPre : BasePresenter<ComplainInCon.IView>(), ComplainInCon.IPre {
    /**
     * One model per presenter, created at construction; no code here swaps it.
     */
    private var iModel: ComplainInCon.IModel = ComplainMod()
    override fun savecomplainInfo(iView: ComplainInCon.IView) {
        iModel.savecomplainInfo(iView.savecomplainInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.savecomplainInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun updatecomplainInfoIcon(iView: ComplainInCon.IView) {
        // Body first, then the photo paths, in the model's parameter order.
        iModel.updatecomplainInfoIcon(iView.updatecomplainInfoIcon(), iView.updatecomplainInfoIcon1(),
            object : OnHttpCallBack<HttpInEnty<Data>> {
                override fun onSuccessful(t: HttpInEnty<Data>) {
                    iView.updatecomplainInfoIcon(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }
}
