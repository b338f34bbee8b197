/*
 * Declares one model call that sends a JSONObject body and returns the price rule as
 * HttpInEnty<FindPriceRuleEnt>, or a failure message, through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Price rule; implemented by JiFeifragmentMod.
class JiFeifragmentCon {
    interface IModel {
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }
}
