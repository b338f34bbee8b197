/*
 * Loads the complaint list by posting the caller's JSON to "/findcomplainInfoList" through
 * RetrofitUtils.findcomplainInfoListEnt. The reply is passed to an OnHttpCallBack. A non-null
 * findcomplainInfoListEnt reply reaches onSuccessful, and a non-null error's text reaches onFaild.
 * The subscriber unsubscribes after either path, so each call yields at most one callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class TouSufragmentMod : TouSufragmentCon.IModel {


    override fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>) {
       val findcomplainInfoListSubscriber = object : Subscriber<HttpInEnty<findcomplainInfoListEnt>>() {
           override fun onError(e: Throwable?) {
               if (e != null) {
                   // If the Throwable is null, the caller gets no onFaild, and since onCompleted
                   // is empty it gets no other notice either.
                   onHttpCallBack.onFaild(e.toString())
               }
               unsubscribe()
           }

           override fun onCompleted() {

           }

           override fun onNext(t: HttpInEnty<findcomplainInfoListEnt>?) {
               if (t != null) {
                   onHttpCallBack.onSuccessful(t)
               }
               // Unsubscribing after the first reply ignores any later items from the same stream.
               unsubscribe()
           }
       }
        RetrofitUtils.findcomplainInfoListEnt("/findcomplainInfoList",user).subscribe(findcomplainInfoListSubscriber)
    }
}
