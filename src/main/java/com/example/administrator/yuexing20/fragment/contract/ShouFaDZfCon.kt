/*
 * Declares the single model call that saves a frequent address. The request fields travel in the
 * JSONObject, and the reply comes back through the callback as HttpInEnty<PaoTuiBaseEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import org.json.JSONObject

// Frequent address save; implemented by ShouFaDZfMod.
class ShouFaDZfCon {
    interface IModel {
        fun saveFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)
    }
}
