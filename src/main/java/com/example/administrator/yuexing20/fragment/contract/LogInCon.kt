/*
 * Declares the login contract: the view builds the JSONObject login body and the presenter hands
 * it to the model. The Data reply comes back to the view's logIn(t), or the error text to onFaild.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//登录
class LogInCon {
    interface IModel {
        fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun logIn(): JSONObject
        fun logIn(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun logIn(iView: IView)
    }
}
