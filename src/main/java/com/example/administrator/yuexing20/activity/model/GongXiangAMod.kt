/*
 * Implements GongXiangACon.IModel with one call. It sends user to /saveMemberCar through
 * tingCheBaseEnt and reports the reply as HttpInEnty<TingCheBaseEnt>, or the error's toString
 * text, to onHttpCallBack before unsubscribing.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.GongXiangACon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GongXiangAMod : GongXiangACon.IModel {
    override fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
            RetrofitUtils
                    .tingCheBaseEnt("/saveMemberCar", user)
                    .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e.toString())
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                            // A null reply produces no callback at all, so a caller waiting on
                            // onSuccessful or onFaild hears nothing. A null error still reaches
                            // onFaild as the text "null".
                            if (t!=null){
                                onHttpCallBack.onSuccessful(t)
                            }

                            unsubscribe()
                        }
                    })
    }
}
