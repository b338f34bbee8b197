/*
 * Declares the complaint contract. The view supplies a JSONObject body, plus a list of file paths
 * for the photo upload, and the presenter forwards them to the model. Each reply comes back to the
 * view's one-argument overload, and a failure of either call goes to onFaild.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//投诉
class ComplainInCon {
    interface IModel {
        fun updatecomplainInfoIcon(user: JSONObject, filesPath: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun savecomplainInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    /**
     * updatecomplainInfoIcon1 supplies the picked photo paths.
     */
    interface IView {
        fun savecomplainInfo(): JSONObject
        fun savecomplainInfo(t: HttpInEnty<Data>)

        fun updatecomplainInfoIcon(): JSONObject
        fun updatecomplainInfoIcon1(): List<String>
        fun updatecomplainInfoIcon(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun savecomplainInfo(iView: IView)
        fun updatecomplainInfoIcon(iView: IView)
    }
}
