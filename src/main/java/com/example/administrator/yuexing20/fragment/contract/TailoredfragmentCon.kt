/*
 * Declares the model call that looks up the park order now under way. The method returns nothing,
 * so the HttpInEnty<TingCheBaseEnt> reply reaches the caller only through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Current park order; implemented by TailoredfragmentMod.
class TailoredfragmentCon {
    interface IModel {
        fun findUnderwayParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }
}
