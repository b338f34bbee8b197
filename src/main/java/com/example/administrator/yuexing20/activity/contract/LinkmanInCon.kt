/*
 * Declares one model call, getData, which sends a JSONObject body and returns the contact reply,
 * typed HttpInEnty<FindCallContactEnt>, or a failure through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Emergency contact save; implemented by LinkmanMod.
class LinkmanInCon {
    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCallContactEnt>>)
    }
}
