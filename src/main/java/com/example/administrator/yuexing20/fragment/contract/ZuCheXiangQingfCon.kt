/*
 * Declares two model calls for the rental product screen: one fetches its evaluation list, the
 * other fetches the rental itself. Both reply through the callback with HttpInEnty<ZuCheBaseEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

// Rental product and its evaluations; implemented by ZuCheXiangQingfMod.
class ZuCheXiangQingfCon {
    interface IModel {
        fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun findCarRental(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
}
