/*
 * Supports a fare screen with two requests. findPriceRule posts the caller's JSON to
 * "/findPriceRule", and getEstimatedPrice posts it to "/getEstimatedPrice". Each reply is passed
 * to an OnHttpCallBack. Each method has its own one-shot Subscriber that sends a non-null reply to
 * onSuccessful, or a non-null error's text to onFaild, and then unsubscribes. The two calls share
 * no state, so an estimate request does not wait for the price rule to load.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class TaxifragmentMod : TaxifragmentCon.IModel {



    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        val findPriceRuleSubscriber = object : Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply keeps the price-rule request to a single
                // delivered result.
                unsubscribe()
            }
        }

         RetrofitUtils.findPriceRule("/findPriceRule",user).subscribe(findPriceRuleSubscriber)

    }

    /**
     * Returns a JinEeEnt inside HttpInEnty for the estimated price.
     */
    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {
         val getEstimatedPriceSubscriber = object : Subscriber<HttpInEnty<JinEeEnt>>() {
             override fun onError(e: Throwable?) {
                 if (e != null) {
                     onHttpCallBack.onFaild(e.toString())
                 }
                 unsubscribe()
             }

             override fun onCompleted() {

             }

             override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                 if (t != null) {
                     onHttpCallBack.onSuccessful(t)
                 }
                 unsubscribe()
             }
         }
         // Unlike findPriceRule, this passes user.toString(), so the helper receives the JSON text
         // rather than the JSONObject.
         RetrofitUtils.getEstimatedPrice("/getEstimatedPrice",user.toString()).subscribe(getEstimatedPriceSubscriber)
    }
}
