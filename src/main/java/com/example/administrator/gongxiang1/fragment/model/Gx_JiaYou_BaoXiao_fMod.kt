/*
 * Saves a refuel record by passing the user JSON, the key pictureUrl1 and one file to
 * RetrofitUtils.updateDriverInfoHead for the saveCarRefuelRecord path. The HttpInEnty<Data> reply,
 * or the error text, is handed to OnHttpCallBack, and the subscriber then detaches itself.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import java.io.File
import org.json.JSONObject
import rx.Subscriber

class Gx_JiaYou_BaoXiao_fMod : Gx_JiaYou_BaoXiao_fCon.IModel {
    /**
     * 保存车辆加油记录
     */
    override fun saveCarRefuelRecord(user: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // The same helper serves this endpoint, so only the path, the key and the file tell the
        // two requests apart.
        RetrofitUtils.updateDriverInfoHead("/saveCarRefuelRecord", user,"pictureUrl1", file)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        // A null reply reaches neither onSuccessful nor onFaild, so the caller
                        // hears nothing back.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // A null error still yields the text "null" through Kotlin's nullable
                        // toString.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
