/*
 * Posts the given JSONObject to "/findShareCarList", the same path and helper that GongXLieBfMod
 * uses, through RetrofitUtils.gongXiangBaseEnt. The first non-null reply goes to onSuccessful, or
 * an error's text goes to onFaild, and then the subscriber unsubscribes. Each call therefore
 * reports at most once, and the stateless class can be called repeatedly.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GxYongCheTufMod : GxYongCheTufCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            // Null replies produce no callback, and unsubscribing right after means later values
            // are ignored.
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })

    }

}
