/*
 * Performs a password login by posting the caller's JSON to the password login endpoint through
 * the same retrofitUtils helper as the other Data requests, then passes the wrapped Data response
 * to the OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class LogInSetlMod : LogInSetCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/passwordLogin", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {

                        // e is declared non-null, so every failure reaches onFaild.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()


                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        // With t declared non-null, Kotlin rejects a null result before this line,
                        // so onSuccessful is only called with a real response, and unsubscribing
                        // afterwards drops any further emissions.
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }


                })
    }


}
