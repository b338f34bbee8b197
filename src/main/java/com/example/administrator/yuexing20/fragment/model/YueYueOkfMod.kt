/*
 * Posts two order requests, "/updateParkOrderStatus" and "/getMemberOrderCirculation", both
 * through RetrofitUtils.tingCheBaseEnt, so both replies decode as HttpInEnty<TingCheBaseEnt>. Each
 * call subscribes its own one-shot RxJava Subscriber. It hands the first non-null reply to
 * onSuccessful or a non-null error's text to onFaild, and then unsubscribes. The class keeps no
 * state, so the two calls are independent.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YueYueOkfMod : YueYueOkfCon.IModel {
    override fun updateParkOrderStatus(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/updateParkOrderStatus",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {
                    }

                    // A null reply is dropped and the empty onCompleted sends nothing, so the
                    // caller then gets no callback at all.
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    /**
     * Shares the helper and response type with updateParkOrderStatus and differs only in path, so
     * a change to tingCheBaseEnt affects both.
     */
    override fun getMemberOrderCirculation(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/getMemberOrderCirculation",user).
                subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }
}
