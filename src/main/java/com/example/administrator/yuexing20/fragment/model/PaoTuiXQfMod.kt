/*
 * Places an errand order, loads the frequently used addresses and loads item information. Each
 * does so by posting a JSON body through a RetrofitUtils helper and passing the reply to an
 * OnHttpCallBack. addErrandsOrder and findFrequentlyAddress add filter { it != null } before
 * subscribing, so a null item is dropped upstream and the subscriber's own null check becomes a
 * second guard. findItemInformation relies on the subscriber check alone. Every subscriber
 * unsubscribes after its first reply or error, and nothing is kept between calls.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class PaoTuiXQfMod : PaoTuiXQfCon.IModel {


    /**
     * Posts to "/addErrandsOrder" and returns an AddErrandsOrderEnt inside HttpInEnty.
     */
    override fun addErrandsOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>) {
        val addErrandsOrderSubscriber = object : Subscriber<HttpInEnty<AddErrandsOrderEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<AddErrandsOrderEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing here keeps the order request to a single delivered reply.
                unsubscribe()
            }
        }
       // If the only item is null, the filter removes it. The stream then reaches onCompleted,
       // which does nothing, so neither onSuccessful nor onFaild is called.
       RetrofitUtils.addErrandsOrderEnt("/addErrandsOrder",user).filter { it != null }.subscribe(addErrandsOrderSubscriber)
    }

    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
       val findFrequentlyAddressSubscriber = object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>() {
           override fun onError(e: Throwable?) {
               if (e != null) {
                   onHttpCallBack.onFaild(e.toString())
               }
               unsubscribe()
           }

           override fun onCompleted() {

           }

           override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>?) {
               if (t != null) {
                   onHttpCallBack.onSuccessful(t)
               }
               unsubscribe()
           }
       }
      // Same null filtering as addErrandsOrder. A filtered-out reply leaves the caller without any
      // callback.
      RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress",user).filter { it != null }.subscribe(findFrequentlyAddressSubscriber)
    }

    /**
     * No filter is applied here, so a null reply reaches onNext and is skipped by its null check
     * instead.
     */
    override fun findItemInformation(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>) {
        val findItemInformationSubscriber = object : Subscriber<HttpInEnty<FindItemInForMationEnt>>() {
            override fun onError(e: Throwable?) {
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<FindItemInForMationEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }
        }
        RetrofitUtils.findItemInForMationEnt("/findItemInformation",jsonObject).subscribe(findItemInformationSubscriber)
    }

}
