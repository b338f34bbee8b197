/*
 * Stores and fetches a Data record on the server. saveFerence posts the caller's JSON to
 * "/saveFerence", and findFerence posts it to "/findFerence", both through
 * RetrofitUtils.retrofitUtils. Each call wires a one-shot Subscriber that passes a non-null reply
 * to onSuccessful, or a non-null error's text to onFaild, and then unsubscribes. The class keeps
 * no state, so a caller that wants to read back its own save must wait for the save callback
 * before calling findFerence.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class PCFfragmentMod : PCFfragmentCon.IModel {

    /**
     * The user JSON is sent as the request body; its keys come entirely from the caller.
     */
    override fun saveFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        val saveFerenceSubscriber = object : Subscriber<HttpInEnty<Data>>() {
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
                }
                // Unsubscribing after the first reply stops any further item from reaching the
                // callback.
                unsubscribe()
            }
        }

        RetrofitUtils.retrofitUtils("/saveFerence",user).subscribe(saveFerenceSubscriber)
    }

    /**
     * Uses the same helper and the same Data response type as saveFerence, so both calls hand back
     * the same reply shape.
     */
    override fun findFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        val findFerenceSubscriber = object : Subscriber<HttpInEnty<Data>>() {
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
                }
                unsubscribe()
            }
        }
         RetrofitUtils.retrofitUtils("/findFerence",user).subscribe(findFerenceSubscriber)
    }
}
