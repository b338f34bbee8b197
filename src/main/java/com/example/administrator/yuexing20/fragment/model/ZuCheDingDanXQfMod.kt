/*
 * Posts the caller's JSONObject to /findCarRentalOrder through RetrofitUtils.zuCheBaseEnt and
 * reports the first response or the error's string form to OnHttpCallBack; the class holds no
 * state.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheDingDanXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ZuCheDingDanXQfMod:ZuCheDingDanXQfCon.IModel {
    override fun findCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalOrder",user).subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild("$e")
                unsubscribe()
            }

            // t is nullable here. A null value calls neither callback, yet the subscription is
            // still released, so the caller hears nothing for that request.
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if(t!=null)
                    onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

        })
    }
}
