/*
 * Handles parking requests: saving a park order, listing park areas and listing parking spaces.
 * Each posts the caller's JSONObject to a fixed path via a typed RetrofitUtils helper. An
 * anonymous RxJava Subscriber passes the first non-null reply to onSuccessful, reports errors to
 * onFaild as text, and unsubscribes. saveParkOrder yields one TingCheBaseEnt, findParkArea a list
 * of TingCheBaseEnt, and findParkingSpace a list of TingCheBaseEnt2, each from its own helper.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YuDingfMod : YuDingfCon.IModel {
    override fun saveParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/saveParkOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    // Unsubscribing after the first reply limits onSuccessful to a single call for
                    // each order save.
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()

                    }

                    override fun onCompleted() {


                    }

                    // No null guard here: a null error becomes the text "null" through Kotlin's
                    // nullable toString before reaching onFaild.
                    override fun onError(e: Throwable?) {

                        onHttpCallBack.onFaild(e.toString())
                        this.unsubscribe()

                    }

                })

    }

    override fun findParkArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>) {
        // tingCheEnt decodes the reply as a list of TingCheBaseEnt; an empty list still counts as
        // a success.
        RetrofitUtils.tingCheEnt("/findParkArea",user)
                .subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt>>>(){
                    override fun onNext(t: HttpInEnty<List<TingCheBaseEnt>>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    override fun findParkingSpace(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt2>>>) {
        // tingCheEnt2 decodes into TingCheBaseEnt2, a different entity from the area list, so the
        // two list calls cannot share a callback type.
        RetrofitUtils.tingCheEnt2("/findParkingSpace",user)
                .subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt2>>>(){
                    override fun onNext(t: HttpInEnty<List<TingCheBaseEnt2>>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()

                    }

                    override fun onCompleted() {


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
