/*
 * Sends the login payload from a LogInCon view to its model and hands the Data reply, or the
 * failure message, back to that view's logIn overload or onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.LogInMod

class LogInPre : BasePresenter<LogInCon.IView>(), LogInCon.IPre {
    private var iModel: LogInCon.IModel = LogInMod()
    override fun logIn(iView: LogInCon.IView) {
        // The no-argument logIn on the view builds the request; the one taking HttpInEnty<Data>
        // receives the reply.
        iModel.logIn(iView.logIn(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.logIn(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
