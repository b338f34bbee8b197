/*
 * Loads the park order that is under way by posting the caller's JSON to "/findUnderwayParkOrder"
 * through RetrofitUtils.tingCheBaseEnt. The reply is passed to an OnHttpCallBack. A non-null
 * TingCheBaseEnt reply reaches onSuccessful, and a non-null error's text reaches onFaild. The
 * subscriber unsubscribes after either, making each call a one-shot request.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class TailoredfragmentMod : TailoredfragmentCon.IModel {


    override fun findUnderwayParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        val findUnderwayParkOrderSubscriber = object : Subscriber<HttpInEnty<TingCheBaseEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // A null reply is skipped but still unsubscribes, so the caller then receives no
                // callback for this request.
                unsubscribe()
            }
        }
       // Subscribing starts the request with the JSON passed unchanged to the helper.
       RetrofitUtils.tingCheBaseEnt("/findUnderwayParkOrder",user).subscribe(findUnderwayParkOrderSubscriber)
    }
}
