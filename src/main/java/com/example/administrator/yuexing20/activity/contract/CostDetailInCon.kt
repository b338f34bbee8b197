/*
 * Declares the contract for share-car price rules and cost details. Each view overload without
 * arguments builds the request body, and the presenter passes it to the model. The reply comes
 * back as HttpInEnty<GongXiangBaseEnt> to the matching view overload.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//计价规则及费用明细
class CostDetailInCon {
    interface IModel {
        fun findShareCarPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * findPriceRule has no counterpart in IView or IPre, so CostDetailPre never calls it.
         */
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }

    interface IView {
        fun findShareCarPriceRule(): JSONObject
        fun findShareCarPriceRule(t: HttpInEnty<GongXiangBaseEnt>)

        fun findShareCarCostDetails(): JSONObject
        fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
        fun onFaild(errorMsg: String?)
    }

    interface IPre {
        fun findShareCarPriceRule(iView: IView)
        fun findShareCarCostDetails(iView: IView)
    }
}
