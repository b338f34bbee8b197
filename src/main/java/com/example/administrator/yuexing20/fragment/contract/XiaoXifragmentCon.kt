/*
 * Declares two model calls that share the HttpInEnty<Data> reply type. getCode asks for an SMS
 * code, and getData sends the entered code as verificationCode; each answers through its own
 * callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// SMS code and code check; implemented by XiaoXifragmentMod.
class XiaoXifragmentCon {
    interface IModel {
        fun getCode(`object`: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
