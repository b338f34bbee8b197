/*
 * Posts the given JSON body to /findMemberUnderwayOrder through RetrofitUtils and turns the Rx
 * reply into at most one OnHttpCallBack call: onSuccessful with the wrapper, or onFaild with the
 * error text.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Model for CarSharingfragmentCon: reads the member's current share-car order.
 */
class CarSharingfragmentMod : CarSharingfragmentCon.IModel {
    override fun findMemberUnderwayOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberUnderwayOrder", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null response is skipped with no callback.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // It unsubscribes after the first item, so any later emission and the completion
                // signal are not handled.
                unsubscribe()
            }

            // Nothing is left to do on completion, because the result was already delivered in
            // onNext.
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // Kotlin's toString on a nullable value gives the exception text, or the literal
                // "null" if e is null.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
        })
    }
}
