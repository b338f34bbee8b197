/*
 * Loads the list of available receipt-info orders by posting the caller's JSON to
 * "/findAvailableReceiptInfoOrderList" through RetrofitUtils.receiptInfoOrderListEnt. The reply is
 * passed to an OnHttpCallBack. A non-null ReceiptInfoOrderListEnt reply reaches onSuccessful, and
 * a non-null error's text reaches onFaild. The subscriber then unsubscribes, so each call delivers
 * at most one result.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class StrokeOfragmentMod : StrokeOFragmentCon.IModel {

    override fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>) {
        val findAvailableReceiptInfoOrderListSubscriber = object : Subscriber<HttpInEnty<ReceiptInfoOrderListEnt>>() {
            // Only a non-null Throwable is reported, and only as its toString text; the exception
            // object itself is not passed on.
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<ReceiptInfoOrderListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first reply ignores any later items from the same
                // stream.
                unsubscribe()
            }
        }
        RetrofitUtils.receiptInfoOrderListEnt("/findAvailableReceiptInfoOrderList",jsonObject).subscribe(findAvailableReceiptInfoOrderListSubscriber)
    }

}
