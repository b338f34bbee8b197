/*
 * Declares the model call that lists receipt orders still open to grab. The filter goes in as a
 * JSONObject, and the list comes back through the callback wrapped in
 * HttpInEnty<ReceiptInfoOrderListEnt>, not as a return value.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import org.json.JSONObject

// Orders available to grab; implemented by StrokeOfragmentMod.
class StrokeOFragmentCon {
    interface IModel {
        fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>)
    }
}
