/*
 * Fetches car refuel records by passing the user JSON to RetrofitUtils.shareCarPriceRuleEnt for
 * the findCarRefuelRecordList path. The HttpInEnty<ShareCarPriceRuleEnt> reply, or the error text,
 * goes to the caller's OnHttpCallBack. The subscriber detaches itself after the first reply or
 * error.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_DingDan_fCon
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class Gx_JiaYou_BaoXiao_DingDan_fMod :Gx_JiaYou_BaoXiao_DingDan_fCon.IModel{

    override fun findCarRefuelRecordList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>) {
        RetrofitUtils.shareCarPriceRuleEnt("/findCarRefuelRecordList", user)
                .subscribe(object : Subscriber<HttpInEnty<ShareCarPriceRuleEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<ShareCarPriceRuleEnt>?) {
                        // A null reply is dropped, so the callback then gets neither success nor
                        // failure.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the one expected reply stops any later delivery,
                        // which is why onCompleted is left empty.
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // If e is null, Kotlin's nullable toString passes the text "null" to
                        // onFaild.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
