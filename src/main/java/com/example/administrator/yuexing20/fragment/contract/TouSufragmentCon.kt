/*
 * Declares the model call that fetches the complaint list. The JSONObject carries the request, and
 * the reply is delivered through the callback as an HttpInEnty<findcomplainInfoListEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import org.json.JSONObject

// Complaint list; implemented by TouSufragmentMod.
class TouSufragmentCon {
    interface IModel {
        fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>)
    }
}
