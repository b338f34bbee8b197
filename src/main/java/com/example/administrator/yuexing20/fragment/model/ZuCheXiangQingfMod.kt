/*
 * Runs two independent lookups, /findcarRentalEvaluateList and /findCarRental, both through
 * RetrofitUtils.zuCheBaseEnt, so they share the HttpInEnty<ZuCheBaseEnt> response type. Each
 * builds its own Subscriber, and the class keeps no state, so the two can be called in either
 * order. Each reports one result or a failure string to OnHttpCallBack and then unsubscribes.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ZuCheXiangQingfMod:ZuCheXiangQingfCon.IModel {
    /**
     * Uses the same path and factory as ZuCheXq1fMod.findcarRentalEvaluateList, so both models
     * receive the same response shape.
     */
    override fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findcarRentalEvaluateList",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        // A null response skips onSuccessful, but the subscriber still
                        // unsubscribes, leaving the caller with no callback at all.
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }

    /**
     * Fetches /findCarRental with the same caller-supplied JSONObject shape and the same null
     * handling as the evaluation list above.
     */
    override fun findCarRental(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRental",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        if(t!=null)
                            onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
