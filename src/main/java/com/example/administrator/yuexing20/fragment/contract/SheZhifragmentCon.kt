/*
 * Declares the model call that fetches version information for the settings screen. The caller
 * builds the JSON request and gets an HttpInEnty<Data> through the callback, because the method
 * returns nothing.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Settings: version info; implemented by SheZhifragmentMod.
class SheZhifragmentCon {
    interface IModel {
        fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
