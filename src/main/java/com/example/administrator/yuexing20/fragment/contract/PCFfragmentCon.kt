/*
 * Declares two model calls, one saving and one reading a referral, each sending a JSONObject body
 * and returning the Data reply or a failure through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Referral save / lookup; implemented by PCFfragmentMod.
class PCFfragmentCon {
    interface IModel {
        fun saveFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
