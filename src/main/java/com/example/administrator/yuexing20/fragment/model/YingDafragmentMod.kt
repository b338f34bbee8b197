/*
 * Serves three server calls: saving an alarm entry, looking up an actual price, and searching cars
 * through "/aroundSearchCar". Each posts the caller's JSONObject via a RetrofitUtils helper, and
 * an RxJava Subscriber forwards the first non-null reply to onSuccessful or a non-null error's
 * text to onFaild, then unsubscribes. saveAlarmCenter and getActualPrice match the same-named
 * methods in XingChengZhfragmentMod line for line.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YingDafragmentMod : YingDafragmentCon.IModel {

    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {

        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter",user)
                .subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>?) {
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
     * Tag 2004 routes to "/getErrandActualPrice"; any other tag, for example 1, routes to
     * "/getActualPrice".
     */
    override fun getActualPrice(user: JSONObject, forResponseActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // The filter removes null replies upstream, so the t!=null check in onNext always passes.
        // A lone null reply ends with no callback at all.
        RetrofitUtils.getActualPrice(if(forResponseActivityTag==2004){"/getErrandActualPrice"}else{"/getActualPrice"}
                ,user).filter { it != null }.subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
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

    override fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>) {
        // The subscriber is built first and subscribed afterwards, which behaves the same as the
        // inline form above. Here this.unsubscribe() refers to this Subscriber, not to the model.
        val subscriber:Subscriber<HttpInEnty<AroundSearchCar>> = object : Subscriber<HttpInEnty<AroundSearchCar>>() {
            override fun onCompleted() {



            }

            override fun onNext(t: HttpInEnty<AroundSearchCar>?) {
                if(t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply stops later emissions from reaching this
                // subscriber, so onSuccessful runs at most once per call.
                this.unsubscribe()

            }

            override fun onError(e: Throwable?) {

                if(e!=null){
                    onHttpCallBack.onFaild(e.toString())
                }
                this.unsubscribe()

            }

        }

        RetrofitUtils.aroundSearchCar("/aroundSearchCar",user)
                .subscribe(subscriber)

    }


}
