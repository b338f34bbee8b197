/*
 * Requests the pricing rule by posting the caller's JSON to a single endpoint and forwards the
 * wrapped FindPriceRuleEnt to the OnHttpCallBack. A failure sends the exception's text to onFaild,
 * and a success forwards the response unless it is null.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class JiFeifragmentMod : JiFeifragmentCon.IModel {
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils
                .findPriceRule("/findPriceRule",user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onCompleted() {

                    }

                    // The Throwable is non-null here, so every error produces a text message for
                    // onFaild before the subscription ends.
                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)

                        }
                        unsubscribe()

                    }

                })
    }

}
