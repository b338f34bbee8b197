/*
 * Fetches a list by posting the given JSONObject to "/findShareCarList" through
 * RetrofitUtils.gongXiangBaseEnt. The caller's callback receives the first non-null reply through
 * onSuccessful, or an error's text through onFaild. In either case the subscriber then
 * unsubscribes, so at most one callback fires. The class keeps no state.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GongXLieBfMod : GongXLieBfCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            // A null value, or a stream that ends without any value, gives the caller no callback
            // at all.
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
