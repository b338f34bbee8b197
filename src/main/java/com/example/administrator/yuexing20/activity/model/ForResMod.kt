/*
 * Implements ForResInCon.IModel with two one-shot requests: a nearby search through
 * findAroundSearch1, and saveMemberOrde through getActualPrice. Each reports once to
 * onHttpCallBack. The two differ in null handling: the search declares a nullable reply and error,
 * while saveMemberOrde declares both non-null.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ForResMod : ForResInCon.IModel {
    override fun findShareCarNearbyList(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils
                .findAroundSearch1("/findShareCarNearbyList", user)
                .subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>() {
                    override fun onCompleted() {

                    }

                    // e.toString() gives the exception's class and message, or the text "null"
                    // when e is null.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindAroundSearchEnt>?) {

                       // A null reply is dropped: neither onSuccessful nor onFaild runs, yet the
                       // subscriber still unsubscribes, so the caller gets no callback for that
                       // request.
                       if (t!=null){
                           onHttpCallBack.onSuccessful(t)
                       }

                        unsubscribe()
                    }
                })
    }

    /**
     * The path is /saveMemberOrde, but the reply type getActualPriceEnt comes from the
     * getActualPrice helper, so the helper, not the path, fixes the parsed type.
     */
    override fun saveMemberOrde(user: JSONObject,   onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        RetrofitUtils
                .getActualPrice("/saveMemberOrde", user)
                .subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<getActualPriceEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }


}
