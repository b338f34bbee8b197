/*
 * Declares two park-order model calls: one updates an order's status, the other fetches the
 * member's order circulation. Both take a JSONObject and reply through the callback with
 * HttpInEnty<TingCheBaseEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Park order status; implemented by YueYueOkfMod.
class YueYueOkfCon {
    interface IModel {
        fun updateParkOrderStatus(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        fun getMemberOrderCirculation(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }
}
