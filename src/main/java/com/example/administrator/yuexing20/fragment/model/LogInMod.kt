/*
 * Submits the caller's JSON to the detection endpoint through the shared retrofitUtils helper and
 * reports either the wrapped Data response or an error message to the OnHttpCallBack. The
 * subscription ends after the first result or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class LogInMod : LogInCon.IModel {
    override fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/detection", jsonObject)
                .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {

                        // If the error is null, onFaild is skipped and the caller gets no callback
                        // at all, though the subscription still ends.
                        e?.run {
                            onHttpCallBack.onFaild(this.toString())
                        }
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
