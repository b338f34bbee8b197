/*
 * Declares three coupon model calls that all answer with HttpInEnty<couponListEnt> through a
 * callback. The interface is named Model, not IModel as in the sibling contracts.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import org.json.JSONObject

// Coupons; implemented by YouHuiJuanfModel.
class YouHuiJuanfContract {
    interface Model {
        fun findMemberCouponList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
    }
}
