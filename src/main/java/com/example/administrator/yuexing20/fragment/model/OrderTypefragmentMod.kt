/*
 * Fetches order data for an order-list screen by posting a caller-built JSON body to one of
 * several server paths through RetrofitUtils and passing the reply to an OnHttpCallBack. Each
 * method builds its own RxJava Subscriber. A non-null reply goes to onSuccessful, and a non-null
 * error's text goes to onFaild. The subscriber unsubscribes after either one, so only the first
 * emitted item reaches the callback. No state is shared between methods, so they can be called in
 * any order, and each call subscribes afresh.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class OrderTypefragmentMod : OrderTypefragmentCon.IModel {


    /**
     * Posts the body to "/findCarRentalOrderList" and returns a single FindMemberOrderListEnt
     * inside HttpInEnty. The reply comes only through onHttpCallBack.
     */
    override fun findCarRentalOrderList(jsonObject: JSONObject, type: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>) {
        val findCarRentalOrderListSubscriber = object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
            override fun onError(e: Throwable?) {
                // If the Throwable is null, no callback is invoked, so the caller hears nothing
                // back for this request.
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                // Unsubscribing on failure releases the subscriber from the stream.
                unsubscribe()
            }

            // Left empty because onNext has already delivered the reply and unsubscribed.
            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first item means any later items are not delivered,
                // which makes the request one-shot.
                unsubscribe()
            }
        }

        // Subscribing is what starts the request. The JSON object is handed to the helper as the
        // caller built it.
        RetrofitUtils.findCarRentalOrderList("/findCarRentalOrderList",jsonObject).subscribe(findCarRentalOrderListSubscriber)
    }

    /**
     * Posts to "/getErrandRecover" through the findMemberOrderEnt helper. It yields one
     * FindMemberOrderListEnt, whereas findMemberOrderList yields a list of them.
     */
    override fun getErrandRecover(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>) {
        val getErrandRecoverSubscriber = object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }
        }
         RetrofitUtils.findMemberOrderEnt("/getErrandRecover",jsonObject).subscribe(getErrandRecoverSubscriber)
    }

    /**
     * Worked example of the branch. With type 4, the call goes to the separate
     * findMemberOrderList1 helper with "/findShareCarOrderUncompletedList". With type 0, it goes
     * to findMemberOrderList with "/findErrandOrderList". With type 2, it also goes to
     * findMemberOrderList, but with "/findMemberOrderList".
     */
    override fun findMemberOrderList(jsonObject: JSONObject, type: Int,
                                     onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>) {
       // Type 4 lists uncompleted share-car orders, type 0 errand orders, the rest member orders
       if(type==4){
           val findMemberOrderListSubscriber1 = object : Subscriber<HttpInEnty<List<FindMemberOrderListEnt>>>() {
               override fun onError(e: Throwable?) {
                   if (e != null) {
                       onHttpCallBack.onFaild(e.toString())
                   }
                   unsubscribe()
               }

               override fun onCompleted() {

               }

               override fun onNext(t: HttpInEnty<List<FindMemberOrderListEnt>>?) {
                   if (t != null) {
                       onHttpCallBack.onSuccessful(t)
                   }
                   unsubscribe()
               }
           }
         // The type-4 path is the only one that uses findMemberOrderList1. Both other paths share
         // one helper and differ only by path.
         RetrofitUtils.findMemberOrderList1("/findShareCarOrderUncompletedList",jsonObject).subscribe(findMemberOrderListSubscriber1)
       }else {
           val findMemberOrderListSubscriber = object : Subscriber<HttpInEnty<List<FindMemberOrderListEnt>>>() {
               override fun onError(e: Throwable?) {
                   if (e != null) {
                       onHttpCallBack.onFaild(e.toString())
                   }
                   unsubscribe()
               }

               override fun onCompleted() {

               }

               override fun onNext(t: HttpInEnty<List<FindMemberOrderListEnt>>?) {
                   if (t != null) {
                       onHttpCallBack.onSuccessful(t)
                   }
                   unsubscribe()
               }
           }
            // Any type other than 0 or 4, including negative values, falls through to
            // "/findMemberOrderList".
            RetrofitUtils.findMemberOrderList(if (type == 0) "/findErrandOrderList" else "/findMemberOrderList" ,jsonObject).subscribe(findMemberOrderListSubscriber)        }
    }

}
