/*
 * Declares two car-rental model calls. findCarModelList answers with a List<ZuCheBaseEnt>, while
 * findRentalCarsList answers with a single ZuCheBaseEnt; both reply through the callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

// Car model list and rental cars; implemented by XuanChefMod.
class XuanChefCon {
    interface IModel {
        fun findCarModelList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<ZuCheBaseEnt>>>)
        fun findRentalCarsList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
}
