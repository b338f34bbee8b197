/*
 * Declares one model call, getData, that sends the login JSONObject and returns the Data reply or
 * a failure through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Password login; implemented by LogInSetlMod.
class LogInSetCon {
    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
