/*
 * Declares three model calls for the wallet screen, each taking a JSONObject body. Points come
 * back as Data and coupons as couponListEnt inside HttpInEnty. The deposit call delivers a bare
 * List<String> without the HttpInEnty wrapper.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import org.json.JSONObject

// Wallet: points, coupons, deposit; implemented by MyWalletfragmentMod.
class MyWalletfragmentCon {
    interface IModel {
        fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun yanJin(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>)
    }
}
