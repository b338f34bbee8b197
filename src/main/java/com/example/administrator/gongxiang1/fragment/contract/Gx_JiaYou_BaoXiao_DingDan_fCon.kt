/*
 * Declares the model, view and presenter interfaces for loading car refuel records. The view
 * supplies the request JSON, which may be null. The model makes the call and reports through
 * OnHttpCallBack, and the view receives the response or a failure message.
 */
package com.example.administrator.gongxiang1.fragment.contract

import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class Gx_JiaYou_BaoXiao_DingDan_fCon {
    interface IModel{
        fun findCarRefuelRecordList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }
    interface IView{
        fun findCarRefuelRecordList(t: HttpInEnty<ShareCarPriceRuleEnt>)
        fun findCarRefuelRecordList():JSONObject?//提交参数
        fun onFiled(msg: String?)
    }
    interface IPre{
         fun findCarRefuelRecordList(view: IView)
    }
}
