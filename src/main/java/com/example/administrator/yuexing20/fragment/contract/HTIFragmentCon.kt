/*
 * Declares one model call that sends a JSONObject body and returns receipt records as a list of
 * FindReceiptInfoListEnt, or a failure, through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Receipt info list; implemented by HtIFragmentMod.
class HTIFragmentCon {
    interface IModel {
        fun findReceiptInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>)
    }
}
