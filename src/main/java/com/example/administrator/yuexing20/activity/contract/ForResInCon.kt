/*
 * Declares the three interfaces for two exchanges, findShareCarNearbyList and saveMemberOrde.
 * IView has each name twice: a no-argument overload that returns the JSONObject request body, and
 * a one-argument overload that takes the typed reply. onFaild takes the error text. IModel takes a
 * body plus OnHttpCallBack, and IPre takes the IView.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

import org.json.JSONException
import org.json.JSONObject

class ForResInCon {
    interface IModel {
        fun findShareCarNearbyList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)
        fun saveMemberOrde(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
    }
    interface IView{
        @Throws(JSONException::class)
        fun findShareCarNearbyList():JSONObject
        fun saveMemberOrde():JSONObject
        fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>)
        fun saveMemberOrde(t: HttpInEnty<getActualPriceEnt>)
        fun onFaild(errorMsg:String?)

    }
    interface IPre{
        @Throws(JSONException::class)
        fun findShareCarNearbyList(iView: IView)
        fun saveMemberOrde(iView: IView)
    }
}
