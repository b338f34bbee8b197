/*
 * Loads the detail of one complaint by posting the caller's JSON to "/findcomplainInfoDetails"
 * through RetrofitUtils.findcomplainInfoDetails. The reply is passed to an OnHttpCallBack. A
 * non-null FindcomplainInfoDetailEnt reply reaches onSuccessful, and a non-null error's text
 * reaches onFaild. The subscriber unsubscribes after either, so each call produces one callback at
 * most.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class TouSuJMfragmentMod : TouSuJMfragmentCon.IModel {

    override fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>) {
        val findcomplainInfoDetailsSubscriber = object : Subscriber<HttpInEnty<FindcomplainInfoDetailEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    // The error is flattened to its toString text, so the caller sees the
                    // exception class and message but not the stack.
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<FindcomplainInfoDetailEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // A null reply skips the callback but still unsubscribes, so the caller gets no
                // result for this request.
                unsubscribe()
            }
        }

        RetrofitUtils.findcomplainInfoDetails("/findcomplainInfoDetails",user).subscribe(findcomplainInfoDetailsSubscriber)
    }
}
