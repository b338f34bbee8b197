/*
 * Declares the model call that lists nearby car parks. Unlike the single-order contracts, its
 * reply wraps a List<TingCheBaseEnt>, which is delivered through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Nearby car parks; implemented by TingCheChangfMod.
class TingCheChangfCon {
    interface IModel {
        fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>)
    }
}
