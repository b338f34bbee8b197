/*
 * Declares the model call that fetches the details of one complaint. The request goes in as a
 * JSONObject, and the HttpInEnty<FindcomplainInfoDetailEnt> reply comes back through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// One complaint; implemented by TouSuJMfragmentMod.
class TouSuJMfragmentCon {
    interface IModel {
        fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>)
    }
}
