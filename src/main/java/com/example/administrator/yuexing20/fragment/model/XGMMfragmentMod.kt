/*
 * Sends a password change to the server and reports the outcome through a callback. updatePassword
 * passes the caller's JSON body to RetrofitUtils for the "/updatePassword" path. A one-shot RxJava
 * subscriber then forwards the first non-null response to onSuccessful, or the error text to
 * onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XGMMfragmentMod:XGMMfragmentCon.IModel {
    override fun updatePassword(`object`: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/updatePassword",`object`)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {
                    }

                    // Unsubscribing right after the first response means onSuccessful runs at most
                    // once per request, even if the source emits more.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }
}
