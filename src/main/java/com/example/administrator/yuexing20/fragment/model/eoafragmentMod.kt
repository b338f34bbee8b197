/*
 * Posts the caller's JSONObject to /findVerifyOrder through RetrofitUtils.retrofitUtilsString, the
 * same factory ZhiFufMod.paySign uses for tags other than 1, and relays the result to
 * OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class eoafragmentMod:eoafragmentCon.IModel {
    override fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/findVerifyOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<String>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    // The body arrives typed as HttpInEnty<String> and is passed on as is; this
                    // class never reads its content, so whatever implements onSuccessful must
                    // interpret it.
                    override fun onNext(t: HttpInEnty<String>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
