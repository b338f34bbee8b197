/*
 * Declares one model call that sends a JSONObject body and returns a failure, or a single
 * memberIntegrationDetailListEnt (not a list of entries) wrapped in HttpInEnty, through
 * OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import org.json.JSONObject

// Points history; implemented by JiFenfragmentMod.
class JiFenfragmentCon {
    interface IModel {
        fun findMemberIntegrationDetailList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>)
    }
}
