/*
 * Implements ComplainInCon.IModel with two independent one-shot requests, both answered as
 * HttpInEnty<Data>. One passes a list of file paths to RetrofitUtils along with the JSON body, and
 * the other sends only JSON. Each reply or error goes straight to onHttpCallBack and the
 * subscriber then unsubscribes, so at most one callback fires per call.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ComplainMod : ComplainInCon.IModel {
    /**
     * filesPath is handed over as given; an empty list is not checked here, so what RetrofitUtils
     * does with it decides the outcome.
     */
    override fun updatecomplainInfoIcon(user: JSONObject, filesPath: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .updatecomplainInfoIcon("/updatecomplainInfoIcon", user,filesPath)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * Follows the same flow without files. The two methods share no state, so the order they are
     * called in is left to the caller.
     */
    override fun savecomplainInfo(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/savecomplainInfo", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }


}
