/*
 * Asks the server for version information by posting the caller's JSON to "/getVersions" through
 * RetrofitUtils.retrofitUtils. The reply goes to an OnHttpCallBack. Unlike the sibling models,
 * neither branch checks for null before calling back. Both branches unsubscribe afterwards, so one
 * reply or one error is delivered per call.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class SheZhifragmentMod : SheZhifragmentCon.IModel {

    /**
     * Requests "/getVersions". Failures reach onFaild.
     */
    override fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getVersions",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onError(e: Throwable?) {

                // A null Throwable is still reported. Kotlin's toString on a null receiver returns
                // "null", so onFaild receives that text.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<Data>?) {
                // With !!, a null reply throws a NullPointerException inside onNext instead of
                // being skipped.
                onHttpCallBack.onSuccessful(t!!)
                unsubscribe()
            }
        })
    }

}
