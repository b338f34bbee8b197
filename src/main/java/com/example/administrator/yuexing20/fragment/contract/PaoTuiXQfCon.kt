/*
 * Declares three model calls for an errand order, each taking a JSONObject body and answering
 * through OnHttpCallBack. They place the order (AddErrandsOrderEnt reply), load frequently used
 * addresses (PaoTuiBaseEnt reply) and load item information (FindItemInForMationEnt reply).
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import org.json.JSONObject

// Errand order details; implemented by PaoTuiXQfMod.
class PaoTuiXQfCon {
    interface IModel {
        fun addErrandsOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>)
        fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)
        fun findItemInformation(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>)
    }
}
