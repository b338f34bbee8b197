/*
 * Saves a car rental order by posting the caller's JSONObject to /saveCarRentalOrder through
 * RetrofitUtils.zuCheBaseEnt. The first response or the error's string form goes to
 * OnHttpCallBack, and then the subscriber unsubscribes.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZucheDingDanfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ZuCheDingDanfMod:ZucheDingDanfCon.IModel {
    override fun saveCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/saveCarRentalOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    // Empty: a stream that completes without a value leaves the callback uncalled.
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    // t is declared non-null here, so no null check comes before onSuccessful,
                    // unlike in the other car-rental models.
                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }


}
