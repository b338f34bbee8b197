/*
 * Issues a member's car-use requests, five in all, that differ only in the path string. Each
 * method posts a JSONObject through RetrofitUtils.gongXiangBaseEnt and types the reply as
 * GongXiangBaseEnt. A non-null first value goes to onSuccessful and an error's text goes to
 * onFaild. The subscriber then unsubscribes, so each call reports at most once. The class holds no
 * state, and the order in which these requests are made is left entirely to the caller.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GX_YongChefMod : GX_YongChefCon.IModel {
    override fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Posts user to "/findMemberCirculationOrder". Every method here builds its request the
        // same way, so a change to the helper's signature touches all five.
        RetrofitUtils.gongXiangBaseEnt("/findMemberCirculationOrder", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            // A null reply is dropped silently, and the caller waits with no callback.
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing here means only the first emitted value is ever reported.
                unsubscribe()

            }

            // Left empty. If the stream ends without a value, neither callback fires.
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // A null throwable becomes the text "null" through Kotlin's nullable toString, so
                // onFaild still runs.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })

    }

    override fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Same flow, posting to "/getForRemoteCar".
        RetrofitUtils.gongXiangBaseEnt("/getForRemoteCar", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {


            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }
        })
    }

    override fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Same flow, posting to "/affirmReturnCar".
        RetrofitUtils.gongXiangBaseEnt("/affirmReturnCar", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })
    }

    override fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Same flow, posting to "/getUnlocking".
        RetrofitUtils.gongXiangBaseEnt("/getUnlocking", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })
    }

    override fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Same flow, posting to "/getCaptivity".
        RetrofitUtils.gongXiangBaseEnt("/getCaptivity", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })
    }
}
