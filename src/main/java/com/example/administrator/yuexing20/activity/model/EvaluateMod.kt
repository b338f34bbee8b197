/*
 * Implements EvaluateCon.IModel by sending a JSONObject to one of four paths through
 * RetrofitUtils, each with its own helper matching the reply type: GongXiangBaseEnt, Data for both
 * saves, or a list of PingJiaEnt. The methods keep no fields, so calls are independent. Each
 * subscriber reports once through onSuccessful or onFaild and then unsubscribes, leaving
 * onCompleted empty.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Two reads and two saves. Each forwards one reply, or its error, to onHttpCallBack.
 */
class EvaluateMod : EvaluateCon.IModel {
    /**
     * Reads a single object; findEvaluationContentList below covers the list form with PingJiaEnt
     * items.
     */
    override fun findEvaluationContent(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .gongXiangBaseEnt("/findEvaluationContent", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })

    }

    /**
     * saveShareCarEvaluate goes through retrofitUtils1, while saveEvaluateInfo uses retrofitUtils.
     * Both return HttpInEnty<Data>, so one OnHttpCallBack<HttpInEnty<Data>> can serve both saves.
     */
    override fun saveShareCarEvaluate(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils1("/saveShareCarEvaluate", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing inside onNext means a second emission, if any, never
                        // reaches the callback.
                        unsubscribe()
                    }
                })
    }

    /**
     * Each save has its own subscriber, so a failure in one does not cancel the other.
     */
    override fun saveEvaluateInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/saveEvaluateInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    // Here e is declared nullable, unlike in the other handlers; toString gives
                    // "null" for a null e.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * The reply is forwarded as is, including an empty list. This class does not inspect
     * HttpInEnty contents, so a reply that signals failure inside its body still goes to
     * onSuccessful.
     */
    override fun findEvaluationContentList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>) {
        RetrofitUtils
                .findEvaluationContentList("/findEvaluationContentList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<List<PingJiaEnt>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<List<PingJiaEnt>>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })

    }


}
