/*
 * Fetches a record by posting the given JSONObject to "/findCarRefuelRecord" through
 * RetrofitUtils.shareCarPriceRuleEnt. The reply is typed as ShareCarPriceRuleEnt, a class imported
 * from the gongxiang1 package rather than httpEnty. A non-null first value goes to onSuccessful
 * and an error's text goes to onFaild. The subscriber unsubscribes afterwards, so each call
 * reports at most once.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_Xq_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_BaoXiao_Xq_fMod : Gx_BaoXiao_Xq_fCon.IModel {
    override fun findCarRefuelRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarRefuelRecord", user).subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>() {
            // Null replies are dropped without notifying the caller.
            override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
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
