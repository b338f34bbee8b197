/*
 * Declares the model, view and presenter interfaces for saving a car refuel record with an
 * attached file. The view supplies the JSON fields and the file, the model sends them and answers
 * through OnHttpCallBack, and the view receives the outcome.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import java.io.File
import org.json.JSONObject

class Gx_JiaYou_BaoXiao_fCon {
    interface IModel{
        fun saveCarRefuelRecord(user: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView{
        fun saveCarRefuelRecord(t: HttpInEnty<Data>)
        fun saveCarRefuelRecord(): JSONObject
        /**
         * This can return null while IModel.saveCarRefuelRecord needs a non-null File, so the null
         * case must be handled before the model is called.
         */
        fun saveCarRefuelRecordFile(): File?
        fun onFiled(msg: String?)
    }

    interface IPre{
        fun saveCarRefuelRecord(view: IView)
    }
}
