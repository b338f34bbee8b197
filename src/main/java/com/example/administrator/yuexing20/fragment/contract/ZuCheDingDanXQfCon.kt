/*
 * Declares the contract for the rental order detail screen, with one request that, per its
 * comment, either ends an order or queries it. The view supplies the JSONObject and receives an
 * HttpInEnty<ZuCheBaseEnt>, or a possibly null message through onFaild.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

//租车订单详情  fragment
class ZuCheDingDanXQfCon {
    interface IModel {
        //结束订单或订单查询接口
        fun findCarRentalOrder(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>
        )
    }

    interface IView {
        fun onFaild(errorMsg: String?)

        //结束订单或订单查询接口
        fun findCarRentalOrder(t: HttpInEnty<ZuCheBaseEnt>)

        fun findCarRentalOrder(): JSONObject
    }

    interface IPre {
        //结束订单或订单查询接口
        fun findCarRentalOrder(iView: IView)

    }
}
