/*
 * Declares the model call that changes a password. The parameter is written in backticks because
 * object is a Kotlin keyword, and the HttpInEnty<Data> reply returns through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Password change; implemented by XGMMfragmentMod.
class XGMMfragmentCon {
    interface IModel {
        fun updatePassword(`object`: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
