/*
 * Fetches coupon lists from the server, all decoded into couponListEnt and reported through the
 * caller's callback. Each method posts the given JSONObject through a RetrofitUtils helper and
 * subscribes a one-shot RxJava Subscriber that forwards the first non-null reply or the error
 * text, then unsubscribes. findMemberCouponList and findCouponCodeList both post to
 * "/findCouponCodeList", through couponListEnt1 and couponListEnt respectively. youHuiJuan posts
 * to "/findMemberCouponList".
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YouHuiJuanfModel : YouHuiJuanfContract.Model {
    /**
     * Goes through couponListEnt1, not couponListEnt, so any difference in how the two helpers
     * build or decode the request applies only to this call.
     */
    override fun findMemberCouponList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {


        RetrofitUtils.couponListEnt1("/findCouponCodeList",user)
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
     * Uses the same path and helper as XingChengZhfragmentMod.findCouponCodeList.
     */
    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList",user)
                .subscribe (object : Subscriber<HttpInEnty<couponListEnt>>(){
                    override fun onCompleted() {
                    }

                    // Only the first reply is forwarded; a null reply produces no callback, since
                    // onCompleted is empty.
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
     * Posts to "/findMemberCouponList", so this method, not findMemberCouponList, is the call that
     * reaches that path.
     */
    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findMemberCouponList",user)
                .subscribe (object : Subscriber<HttpInEnty<couponListEnt>>(){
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

}
