/*
 * Saves a frequently used address by posting the caller's JSON to "/saveFrequentlyAddress" through
 * RetrofitUtils.paoTuiBaseEnt. The reply is passed to an OnHttpCallBack. A non-null PaoTuiBaseEnt
 * reply reaches onSuccessful, and a non-null error's text reaches onFaild. The subscriber
 * unsubscribes after either, so one result at most is delivered.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ShouFaDZfMod : ShouFaDZfCon.IModel {

    override fun saveFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        val saveFrequentlyAddressSubscriber = object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }
        }
        // The filter drops a null item before the subscriber sees it. If that was the only item,
        // the caller gets no callback, because onCompleted does nothing.
        RetrofitUtils.paoTuiBaseEnt("/saveFrequentlyAddress",user).filter { it != null }.subscribe(saveFrequentlyAddressSubscriber)
    }
}
