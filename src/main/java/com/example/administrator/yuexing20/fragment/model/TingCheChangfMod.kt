/*
 * Loads a list of parking lots by posting the caller's JSON to "/findParkList" through
 * RetrofitUtils.tingCheEnt. The reply is passed to an OnHttpCallBack as an HttpInEnty of a
 * TingCheBaseEnt list. A non-null reply reaches onSuccessful, and a non-null error's text reaches
 * onFaild. The subscriber then unsubscribes, so each call delivers at most one result.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class TingCheChangfMod : TingCheChangfCon.IModel {

    override fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>) {
        val findParkListSubscriber = object : Subscriber<HttpInEnty<List<TingCheBaseEnt>>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<List<TingCheBaseEnt>>?) {
                if (t != null) {
                    // An empty list is still a non-null reply, so it reaches onSuccessful; only a
                    // null wrapper is skipped.
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first item ignores any further emissions.
                unsubscribe()
            }
        }
        RetrofitUtils.tingCheEnt("/findParkList",user).subscribe(findParkListSubscriber)
    }
}
