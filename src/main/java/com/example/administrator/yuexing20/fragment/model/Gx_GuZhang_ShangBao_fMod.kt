/*
 * Sends two server requests for a fault-report screen: one uploads a maintenance record as JSON
 * plus a list of file names and a list of files, and the other fetches the list of fault items.
 * Each method builds its request through RetrofitUtils, subscribes an anonymous RxJava Subscriber,
 * and hands the outcome to the caller's OnHttpCallBack. Both subscribers unsubscribe after their
 * first result or error, so each request reaches the caller at most once.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import java.io.File

import org.json.JSONObject

import rx.Subscriber

class Gx_GuZhang_ShangBao_fMod:Gx_GuZhang_ShangBao_fCon.IModel {
    override fun saveCarMaintaiRecord(mutableListFileName: List<String>, mutableLists: List<File>, jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils
                .updatecomplainInfoIcon("/saveCarMaintaiRecord",jsonObject,mutableListFileName,mutableLists)
                .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                        // The failure callback receives the endpoint name, not the exception text,
                        // so the caller learns which request failed but not why.
                        onHttpCallBack.onFaild("saveCarMaintaiRecord")
                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)
                        }
                        // A null result skips onSuccessful, and since nothing then calls onFaild,
                        // the caller gets no callback for that request.
                        unsubscribe()
                    }

                })
    }

    override fun findCarFailureItemList(onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>) {
        RetrofitUtils
                .gx_GuZhangBase_Ent("/findCarFailureItemList")
                .subscribe(object :Subscriber<HttpInEnty<Gx_GuZhangBase_Ent>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                        onHttpCallBack.onFaild("findCarFailureItemList")

                    }

                    override fun onNext(t: HttpInEnty<Gx_GuZhangBase_Ent>?) {
                        t?.run {
                            onHttpCallBack.onSuccessful(this)
                        }
                        unsubscribe()
                    }

                })
    }

}
