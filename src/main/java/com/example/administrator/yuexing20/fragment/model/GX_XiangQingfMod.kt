/*
 * Each public method posts the caller's JSON body to its own path through
 * RetrofitUtils.gongXiangBaseEnt and subscribes a new subscriber built by subscriber(). That
 * subscriber reports at most one of onSuccessful or onFaild. No state is kept between calls, so
 * the three requests do not interfere with each other.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Model for the share-car details screen: verification status, one car, and order creation. All
 * three calls share one subscriber shape.
 */
class GX_XiangQingfMod : GXXiangQingfCon.IModel {
    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user).subscribe(subscriber(onHttpCallBack))
    }

    override fun findShareCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCar", user).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * Follows the same flow as the two reads; whether an order was created is shown only by the
     * code and data of the reply.
     */
    override fun saveShareCarOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/saveShareCarOrder", user).subscribe(subscriber(onHttpCallBack))
    }

    /**
     * A new Subscriber is built for each call because an RxJava Subscriber that has unsubscribed
     * stays unsubscribed, so reusing one would lose later replies.
     */
    private fun subscriber(onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) =
        object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null response is skipped with no callback.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply ends this request's subscription, so
                // onCompleted is left with nothing to do.
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // The error is reduced to text: callers get only e.toString(), with no status
                // code.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
        }
}
