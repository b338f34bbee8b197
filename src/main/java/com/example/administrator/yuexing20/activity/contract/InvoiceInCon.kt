/*
 * Declares a single model call that posts the member's receipt details as a JSONObject and reports
 * the Data reply, or a failure, through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Invoice (receipt) info save; implemented by InvoicelMod.
class InvoiceInCon {
    interface IModel {
        fun saveMemberReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
