/*
 * Requests a verification code and then submits it, both as JSON posts through
 * RetrofitUtils.retrofitUtils, with each result handed once to the caller's callback. getCode
 * posts to "/getCode", and getData posts the code to "/verificationCode". The two calls share no
 * state, so their order is left to the caller.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XiaoXifragmentMod : XiaoXifragmentCon.IModel {
    override fun getCode(`object`: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getCode", `object`)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {



                    }

                    // A null response is skipped silently, and onCompleted is empty, so the caller
                    // then gets neither success nor failure.
                    override fun onNext(t: HttpInEnty<Data>?) {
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

    override fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {

        RetrofitUtils.retrofitUtils("/verificationCode", verificationCode)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {



                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    // Unlike getCode, there is no null guard here: Kotlin's nullable toString
                    // turns a null error into the text "null" before it reaches onFaild.
                    override fun onError(e: Throwable?) {

                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                })


    }

}
