/*
 * Fetches car data from two endpoints and hands each decoded response to the caller once.
 * findCarModelList posts to "/findCarModelList" and expects a list of ZuCheBaseEnt.
 * findRentalCarsList posts to "/findRentalCarsList" and expects a single ZuCheBaseEnt, so the two
 * use different RetrofitUtils helpers. In both, the subscriber unsubscribes after the first
 * response or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XuanChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XuanChefMod : XuanChefCon.IModel {
    override fun findCarModelList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<ZuCheBaseEnt>>>) {

        RetrofitUtils.zuCheBaseListEnt("/findCarModelList",user)
                .subscribe(object : Subscriber<HttpInEnty<List<ZuCheBaseEnt>>>(){
                    override fun onCompleted() {
                    }

                    // An empty list still comes inside a non-null HttpInEnty and goes to
                    // onSuccessful; only a null wrapper is dropped.
                    override fun onNext(t: HttpInEnty<List<ZuCheBaseEnt>>?) {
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
     * The response type here is a single ZuCheBaseEnt, decoded by zuCheBaseEnt rather than
     * zuCheBaseListEnt. Changing it means changing the helper and the callback type together.
     */
    override fun findRentalCarsList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findRentalCarsList",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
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
