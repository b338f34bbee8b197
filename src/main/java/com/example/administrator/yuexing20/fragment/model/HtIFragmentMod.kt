/*
 * Fetches a list of receipt records by posting the caller's JSON to one endpoint and passing the
 * whole response, a HttpInEnty wrapping a list, to the OnHttpCallBack. The subscriber handles one
 * emission only and unsubscribes after the first result or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class HtIFragmentMod :HTIFragmentCon.IModel {
    override fun findReceiptInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>) {
        RetrofitUtils
                .findReceiptInfoListEnt("/findReceiptInfoList",user)
                .subscribe(object : Subscriber<HttpInEnty<List<FindReceiptInfoListEnt>>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<List<FindReceiptInfoListEnt>>?) {
                        t?.run {
                            // Inside t?.run, t is already smart-cast to non-null, so passing t is
                            // the same as passing this.
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }

}
