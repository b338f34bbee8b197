/*
 * Fetches a member's points detail list by posting the caller's JSON and passing the wrapped
 * result to the OnHttpCallBack, ending the subscription after the first result or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class JiFenfragmentMod:JiFenfragmentCon.IModel {
    override fun findMemberIntegrationDetailList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>) {
        RetrofitUtils
                .memberIntegrationDetailListEnt("/findMemberIntegrationDetailList",user)
                .subscribe(object :Subscriber<HttpInEnty<memberIntegrationDetailListEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // A null error reaches onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    // Because t is declared non-null, Kotlin checks the argument on entry and
                    // throws if a null arrives, so unlike the t?.run variants there is no null
                    // branch here.
                    override fun onNext(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
