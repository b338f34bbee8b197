/*
 * Supplies wallet data for a screen: member points and the coupon list come from two server
 * requests, while yanJin delivers a locally built result without any request. The two network
 * methods post the caller's JSON through RetrofitUtils and forward either the single response or
 * the error text to the OnHttpCallBack, unsubscribing afterwards.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * 加载数据的model
 */
class MyWalletfragmentMod : MyWalletfragmentCon.IModel {
    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .retrofitUtils("/findMemberIntegration", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {

                        // e is nullable, so a null error reaches onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })


    }

    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        // Coupons come from the member coupon list endpoint and are parsed as couponListEnt, not
        // the Data type that findMemberIntegration uses.
        RetrofitUtils
                .couponListEnt("/findMemberCouponList",user)
                .subscribe(object :Subscriber<HttpInEnty<couponListEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<couponListEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

    override fun yanJin(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>) {
        // Runs off the main thread and reports the result through the callback
        Thread(Runnable {
            // The list is always empty and each call starts a new thread, and this method never
            // calls onFaild.
            onHttpCallBack.onSuccessful(ArrayList<String>())
        }).start()
    }


}
