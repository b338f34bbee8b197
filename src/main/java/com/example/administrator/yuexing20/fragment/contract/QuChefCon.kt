/*
 * Declares one model call that sends a JSONObject body and returns rental products and areas
 * together as HttpInEnty<ZuCheBaseEnt> through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

// Rental pick-up: products and areas; implemented by QuchefMod.
class QuChefCon {
    interface IModel {
        fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
}
