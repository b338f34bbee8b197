/*
 * Implements LinkmanInCon.IModel with one request. getData sends user to /saveEmergencyContact
 * through retrofitUtilsFindCallContactEnt. The parsed HttpInEnty<FindCallContactEnt>, or the
 * error's toString text, goes to onHttpCallBack once before the subscriber unsubscribes.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class LinkmanMod : LinkmanInCon.IModel {
    /**
     * getData targets the /saveEmergencyContact path. Nothing is cached, so each call makes a new
     * subscriber and gets its own callback.
     */
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCallContactEnt>>) {
        RetrofitUtils
                .retrofitUtilsFindCallContactEnt("/saveEmergencyContact", user)
                .subscribe(object : Subscriber<HttpInEnty<FindCallContactEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindCallContactEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }
}
