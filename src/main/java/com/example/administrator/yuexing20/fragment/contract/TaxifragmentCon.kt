/*
 * Declares the two taxi model calls, one for the price rule and one for a fare estimate. Both take
 * a JSONObject request and answer only through a callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import org.json.JSONObject

// Taxi: price rule and fare estimate; implemented by TaxifragmentMod.
class TaxifragmentCon {
    interface IModel {
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
        /**
         * Takes the same kind of request as findPriceRule, but the estimate comes back typed as
         * JinEeEnt.
         */
        fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>)
    }
}
