/*
 * Declares the model call that saves a rental order. The request fields go in the JSONObject, and
 * the HttpInEnty<ZuCheBaseEnt> reply comes back through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

// Rental order save; implemented by ZuCheDingDanfMod.
class ZucheDingDanfCon {
    interface IModel {
        fun saveCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
}
