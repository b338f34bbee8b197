/*
 * Declares the model call that looks up a verification order. Its reply is a plain String wrapped
 * in HttpInEnty and is delivered through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Verification order; implemented by eoafragmentMod.
class eoafragmentCon {
    interface IModel {
        fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
    }
}
