/*
 * Declares a single model call that sends a JSONObject body to save a member car and returns the
 * reply as HttpInEnty<TingCheBaseEnt> through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Member car save; implemented by GongXiangAMod.
class GongXiangACon {
    interface IModel {
        fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }
}
