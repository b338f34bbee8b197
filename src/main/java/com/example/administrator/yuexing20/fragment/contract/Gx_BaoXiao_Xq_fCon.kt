/*
 * Declares the contract for the refuel record detail screen. Its one request, findCarRefuelRecord,
 * returns an HttpInEnty<ShareCarPriceRuleEnt>, a type imported from the gongxiang1 package rather
 * than this app's httpEnty package.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//加油记录详情 fragment
class Gx_BaoXiao_Xq_fCon {

    interface IModel {
        //查询加油记录接口
        fun findCarRefuelRecord(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>>)
    }

    interface IView {
        //查询加油记录接口
        fun findCarRefuelRecord(t: HttpInEnty<ShareCarPriceRuleEnt>)

        fun findCarRefuelRecord(): JSONObject
        /**
         * Failures use onFiled, as in the trip reimbursement contract.
         */
        fun onFiled(string: String?)
    }

    interface IPre {
        //查询加油记录接口
        fun findCarRefuelRecord(iView: IView)
    }
}
