/*
 * Implements CancellInCon.IModel with five calls, each handing a JSONObject to a RetrofitUtils
 * helper and subscribing an anonymous Subscriber. The helper that is picked fixes the parsed reply
 * type: a list of FindCancellReasonList, GongXiangBaseEnt or Data. No state is kept between calls
 * and the reply body is never inspected. Each subscriber unsubscribes after its first onNext or
 * onError, so onCompleted is left empty.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Each method posts the JSON body to one endpoint and forwards the first reply to onHttpCallBack.
 * An error reaches onFaild as its toString text.
 */
class CancellMod : CancellInCon.IModel {
    /**
     * Uses the same /findCancelReasonList path as findCancelReasonList, but goes through
     * findCancelReasonLis1, so the reply parses as HttpInEnty<GongXiangBaseEnt> rather than a
     * list, and no tag check applies.
     */
    override fun findCancelReasonList1(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .findCancelReasonLis1("/findCancelReasonList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing right after the first onNext drops any later items from
                        // the same stream, so the callback sees at most one reply.
                        unsubscribe()
                    }
                })
    }

    /**
     * cancellationActivityTag only decides whether anything is sent; it is not added to
     * jsonObject. Example: with tag 5600 the method returns at once and onHttpCallBack never
     * fires. With any other tag, such as 0, exactly one reply or error is reported.
     */
    override fun findCancelReasonList(jsonObject: JSONObject, cancellationActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        // Tag 5600 requests nothing
        if (cancellationActivityTag != 5600) {
            RetrofitUtils
                    .findCancelReasonList("/findCancelReasonList", jsonObject)
                    .subscribe(object : Subscriber<HttpInEnty<List<FindCancellReasonList>>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e.toString())
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<List<FindCancellReasonList>>) {
                            // An empty list is forwarded unchanged.
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    })
        }

    }

    /**
     * saveShareCarCancelInfo and findShareCarCancelCount both use retrofitUtils1 and the
     * HttpInEnty<Data> reply. They differ only in path and share no state, so neither waits on the
     * other.
     */
    override fun saveShareCarCancelInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils1("/saveShareCarCancelInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    override fun findShareCarCancelCount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils1("/findShareCarCancelCount", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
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
     * Goes through retrofitUtils rather than retrofitUtils1, which the two share-car calls use,
     * though the reply type is the same HttpInEnty<Data>.
     */
    override fun saveCancelOrderInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/saveCancelOrderInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

}
