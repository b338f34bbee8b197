/*
 * Sets a password by posting the caller's JSON to "/setPassword" through
 * RetrofitUtils.retrofitUtils. The reply is passed to an OnHttpCallBack. On a non-null reply, the
 * callback runs first. After that, and only if the reply's data holds a non-empty token, the whole
 * reply is written through SharedPreferenceUtil.writeInfoSp. A non-null error's text goes to
 * onFaild. The subscriber unsubscribes after either path.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

import rx.Subscriber

class SetLPfragmentMod : SetLPfragmentCon.IModel {

    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/setPassword",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                    // If data is null, token is null or token is empty, isNullOrEmpty is true and
                    // nothing is stored. This write happens after onSuccessful has already
                    // returned, so code inside the callback runs before the store.
                    if (!t.data?.token.isNullOrEmpty()) SharedPreferenceUtil.writeInfoSp(t)
                }
                unsubscribe()
            }
        })
    }
}
