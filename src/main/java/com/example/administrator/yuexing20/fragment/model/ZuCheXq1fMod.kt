/*
 * Posts the caller's JSONObject to /findcarRentalEvaluateList through RetrofitUtils.zuCheBaseEnt,
 * the same call ZuCheXiangQingfMod makes for that path, and relays the outcome to OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheXq1fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class ZuCheXq1fMod:ZuCheXq1fCon.IModel {
    override fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findcarRentalEvaluateList",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    // Null values are swallowed. onSuccessful runs only for a non-null t, and
                    // unsubscribe happens either way, so a null leaves the caller with neither
                    // success nor failure.
                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        if(t!=null)
                            onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
