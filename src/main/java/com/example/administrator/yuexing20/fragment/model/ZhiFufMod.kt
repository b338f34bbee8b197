/*
 * Sends requests for share-car costs, car rental details, park costs, coupon codes and pay
 * signatures, each by posting a JSONObject to one server path through a RetrofitUtils factory. The
 * factory is picked by the expected response type. Each method subscribes a fresh anonymous rx
 * Subscriber and returns nothing; the result reaches the caller only through OnHttpCallBack. The
 * first emitted value goes to onSuccessful, and an error goes to onFaild as its string form. In
 * both cases the subscriber then unsubscribes, so later emissions are not delivered. Three methods
 * take a zhiFuFragmentTag that picks between two RetrofitUtils variants for the same path; the
 * class holds no fields, so calls can be made in any order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Keeps no state between calls, so one instance can serve repeated and overlapping requests.
 */
class ZhiFufMod: ZhiFufCon.IModel{
    /**
     * Posts user to /findShareCarCostDetails and passes the HttpInEnty<GongXiangBaseEnt> that
     * comes back straight to onHttpCallBack without inspecting it.
     */
    override fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // The Subscription that subscribe returns is not kept, so the request can only be ended
        // from inside the Subscriber itself, as onError and onNext do.
        RetrofitUtils.gongXiangBaseEnt("/findShareCarCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    // Left empty because success is reported from onNext; a stream that completes
                    // without emitting any value therefore reaches neither onSuccessful nor
                    // onFaild.
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // "$e" is e.toString(), which for a Throwable is the class name followed
                        // by its message when one is set; a null e becomes the text "null".
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first value means each call delivers one
                        // response at most; any further emissions and the completion signal are
                        // ignored.
                        unsubscribe()
                    }

                })
    }

    /**
     * Same wiring as findShareCarCostDetails and the same GongXiangBaseEnt factory; it differs
     * only in posting to /updateShareCostDetails.
     */
    override fun updateShareCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/updateShareCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })

    }

    /**
     * Both branches post to /updateMemberIntegration but through different RetrofitUtils
     * factories. Tag 0 uses UpdateMemberIntegrationEnt and tag 1 uses UpdateMemberIntegrationEnt1.
     * Any other value, for example 2 or -1, sends no request and never calls onHttpCallBack.
     */
    override fun updateMemberIntegration(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        if(zhiFuFragmentTag==0){
            // UpdateMemberIntegrationEnt here is a RetrofitUtils method, not the response class of
            // the same name imported above; the class only appears as the type argument.
            RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration",user)
                    .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }
        // A second if rather than else: the two checks cannot both match, and a tag outside 0 and
        // 1 passes through both without any effect.
        if(zhiFuFragmentTag==1){
            RetrofitUtils.UpdateMemberIntegrationEnt1("/updateMemberIntegration",user)
                    .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }
    }

    /**
     * Posts user to /updateCarRentalDetails through the zuCheBaseEnt factory and relays the
     * HttpInEnty<ZuCheBaseEnt> response.
     */
    override fun updateCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/updateCarRentalDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

    /**
     * Uses the same zuCheBaseEnt factory and response type as updateCarRentalDetails; only the
     * path differs.
     */
    override fun findCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

    /**
     * Posts user to /updateParkCostDetailed through tingCheBaseEnt; the response type
     * TingCheBaseEnt comes from the activity package rather than httpEnty.
     */
    override fun updateParkCostDetailed(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/updateParkCostDetailed",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

    /**
     * Same factory and callback shape as updateParkCostDetailed, sent to
     * /findParkCostDetailedByOrder.
     */
    override fun findParkCostDetailedByOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/findParkCostDetailedByOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

    /**
     * Unlike updateMemberIntegration, this uses if/else. Only tag 1 selects couponListEnt1, and
     * every other value, including 0 and negatives, falls to couponListEnt, so a request is always
     * sent.
     */
    override fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        if (zhiFuFragmentTag==1){
            RetrofitUtils.couponListEnt1("/findCouponCodeList",user)
                    .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<couponListEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }
        else
        {
            RetrofitUtils.couponListEnt("/findCouponCodeList",user)
                    .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<couponListEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }

    }

    /**
     * Same split as findCouponCodeList: tag 1 goes through retrofitUtilsString1 and any other tag
     * through retrofitUtilsString. Both post to /paySign and deliver the body typed as
     * HttpInEnty<String>.
     */
    override fun paySign(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        if(zhiFuFragmentTag==1){
            RetrofitUtils.retrofitUtilsString1("/paySign",user)
                    .subscribe(object : Subscriber<HttpInEnty<String>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<String>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }
        else {
            RetrofitUtils.retrofitUtilsString("/paySign",user)
                    .subscribe(object : Subscriber<HttpInEnty<String>>(){
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild("$e")
                            unsubscribe()
                        }

                        override fun onNext(t: HttpInEnty<String>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    })
        }

    }

    /**
     * Posts to /wxAppPaySign, a path that does not match the method name, and relays
     * HttpInEnty<WeiChatPlayEnt>; it takes no tag and has a single route.
     */
    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign",user)
                .subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild("$e")
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<WeiChatPlayEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
