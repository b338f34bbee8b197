/*
 * Implements CostDetailInCon.IModel with three lookups. The two share-car calls reuse the
 * gongXiangBaseEnt helper and differ only in path, so both replies arrive as
 * HttpInEnty<GongXiangBaseEnt>. findPriceRule has its own helper and the reply type
 * FindPriceRuleEnt. Each call subscribes once, forwards the first reply or the error's toString
 * text to onHttpCallBack, and then unsubscribes.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class CostDetailMod : CostDetailInCon.IModel {
    /**
     * The same user JSON can be passed to both share-car calls. Each builds its own subscriber, so
     * running them together gives two separate callbacks, and no order between them is imposed
     * here.
     */
    override fun findShareCarPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .gongXiangBaseEnt("/findShareCarPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * Differs from findShareCarPriceRule only in the path string.
     */
    override fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .gongXiangBaseEnt("/findShareCarCostDetails", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils
                .findPriceRule("/findPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
                    override fun onCompleted() {

                    }

                    // e.toString() is the only detail onFaild gets, for example the exception
                    // class name followed by ": " and its message.
                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }


}
