/*
 * Loads data for a return-car screen through three requests that differ only in endpoint path and
 * result type: return areas, a single park result and a park list. Each posts the caller's JSON
 * through a RetrofitUtils helper and passes the single response to the OnHttpCallBack. Errors pass
 * e.toString() to onFaild, and because e is nullable, a null error becomes the string "null".
 * After onNext or onError the subscriber unsubscribes, so any later emissions and onCompleted are
 * not delivered.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.Gx_HuanChe_Q_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_HuanChe_Q_fMod : Gx_HuanChe_Q_fCon.IModel {
    override fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // findReturnCarArea and findParkList share the gongXiangBaseEnt helper and the
        // GongXiangBaseEnt result, so only the path string tells them apart.
        RetrofitUtils
                .gongXiangBaseEnt("/findReturnCarArea",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)
                        }
                        unsubscribe()
                    }
                })
    }

    override fun findPark(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ParkListEnt>>) {
        // findPark uses a separate helper whose response is parsed as ParkListEnt, and it is the
        // only method here with that result type.
        RetrofitUtils
                .parkListEnt("/findPark",user)
                .subscribe(object : Subscriber<HttpInEnty<ParkListEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<ParkListEnt>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)

                        }
                        // Unsubscribing runs even when t is null, and in that case neither
                        // callback fires.
                        unsubscribe()
                    }

                })
    }

    override fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils
                .gongXiangBaseEnt("/findParkList",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)

                        }
                        unsubscribe()
                    }

                })
    }

}
