/*
 * Implements InvoiceInCon.IModel with a single request. It sends user to /saveMemberReceiptInfo
 * through retrofitUtils, hands the first HttpInEnty<Data> reply or the error's toString text to
 * onHttpCallBack, and then unsubscribes.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class InvoicelMod : InvoiceInCon.IModel {
    override fun saveMemberReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/saveMemberReceiptInfo", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        // The reply is passed on without checking its contents, so any status
                        // inside HttpInEnty is left to the callback.
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }


}
