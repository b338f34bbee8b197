/*
 * Handles a group of server calls: saving and reading cost details, coupon codes, alarm center
 * records, payment signing, actual price lookup and member integration updates. Each implemented
 * method posts the caller's JSONObject to a fixed path through a typed RetrofitUtils helper. It
 * subscribes an anonymous RxJava Subscriber that passes the first non-null response to
 * onSuccessful and any non-null error's text to onFaild, then unsubscribes. The class holds no
 * fields, so the calls share no state and can run in any order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XingChengZhfragmentMod : XingChengZhfragmentCon.IModel {
    /**
     * Saving uses the same findCostDetails helper and response type as the read below, so both
     * decode into FindCostDetailsEnt; only the path differs.
     */
    override fun saveCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils.findCostDetails("/saveCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>(){
                    override fun onCompleted() {
                    }

                    // Only the first response is delivered, because unsubscribe() cuts the stream
                    // after it; a null response is dropped without calling either callback method.
                    override fun onNext(t: HttpInEnty<FindCostDetailsEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })

    }

    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<@JvmSuppressWildcards Int>) {
    }

    /**
     * Posts to "/findCouponCodeList" via couponListEnt, the same helper and path that
     * YouHuiJuanfModel.findCouponCodeList uses.
     */
    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList",user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<couponListEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })

    }
    /**
     * Reads cost details from "/findCostDetails". Errors reach onFaild as the Throwable's toString
     * text, which is the exception class name plus its message, not a structured error.
     */
    override fun findCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils.findCostDetails("/findCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<FindCostDetailsEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })

    }

    /**
     * Records an alarm entry by posting to "/saveAlarmCenter"; YingDafragmentMod.saveAlarmCenter
     * does the same.
     */
    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {


        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter",user)
                .subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })

    }

    /**
     * Requests a payment signature from the "/wxAppPaySign" path, and the reply is decoded as
     * WeiChatPlayEnt inside HttpInEnty.
     */
    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {


        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign",user)
                .subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }


    /**
     * The tag chooses the path: 2004 posts to "/getErrandActualPrice", while any other value, such
     * as 2003 or 0, posts to "/getActualPrice". The body and response type are the same either
     * way.
     */
    override fun getActualPrice(user: JSONObject, forResponseActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // filter drops null emissions before the subscriber sees them, so onNext only receives
        // non-null values here. If the only emission is null, nothing reaches the callback,
        // because onCompleted is empty.
        RetrofitUtils.getActualPrice(if(forResponseActivityTag==2004){"/getErrandActualPrice"}else{"/getActualPrice"}
                ,user).filter { it != null }.subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    /**
     * Posts to "/paySign" through retrofitUtilsString rather than a typed entity helper, so the
     * payload arrives as a plain String inside HttpInEnty.
     */
    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/paySign",user)
                .subscribe(object : Subscriber<HttpInEnty<String>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<String>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    /**
     * Posts to "/updateMemberIntegration", and the callback gets the decoded
     * UpdateMemberIntegrationEnt wrapper.
     */
    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration",user).
                subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    // Only a non-null error is forwarded; a null error still unsubscribes but
                    // tells the caller nothing.
                    override fun onError(e: Throwable?) {
                        if(e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }


}
