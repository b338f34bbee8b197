/*
 * Loads car-rental and area data by posting the caller's JSON to "/findCarRentalAndAreaList"
 * through RetrofitUtils.zuCheBaseEnt. The single reply is passed to an OnHttpCallBack. The
 * Subscriber sends a non-null ZuCheBaseEnt reply to onSuccessful, or a non-null error's text to
 * onFaild. It unsubscribes after either, so at most one result reaches the caller per call.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.QuChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class QuchefMod : QuChefCon.IModel {

    override fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        val findCarRentalAndAreaListSubscriber = object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    // A null Throwable produces no callback, so the caller is left waiting without
                    // a failure notice.
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply makes this a one-shot request.
                unsubscribe()
            }
        }
         RetrofitUtils.zuCheBaseEnt("/findCarRentalAndAreaList",user).subscribe(findCarRentalAndAreaListSubscriber)
    }

}
