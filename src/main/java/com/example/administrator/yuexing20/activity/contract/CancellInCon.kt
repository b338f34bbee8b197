/*
 * Declares the cancel-order contract between a screen, its presenter and its model. The view
 * builds each JSONObject request body through a no-argument overload, and the presenter hands that
 * body to the model. The model returns the parsed reply through OnHttpCallBack to the matching
 * one-argument view overload. The main-service flow (reasons, save) and the share-car flow
 * (reasons, today's count, save) share one view. Every failure from either flow ends in the single
 * onFaild.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//取消订单
class CancellInCon {
    interface IModel {
        fun findCancelReasonList1(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * cancellationActivityTag comes from the presenter's caller, and CancellPre passes it to
         * the model unchanged.
         */
        fun findCancelReasonList(jsonObject: JSONObject, cancellationActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        fun saveShareCarCancelInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findShareCarCancelCount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveCancelOrderInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        //取消原因
        fun findCancelReasonList(): JSONObject
        fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>)

        //取消订单
        fun saveCancelOrderInfo(): JSONObject
        fun saveCancelOrderInfo(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String?)

        //共享汽车: 取消原因、今日取消次数、取消订单 (the reply as saveCancelOrderInfo(t))
        fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCarCancelCount(t: HttpInEnty<Data>)
        fun saveShareCarCancelInfo(): JSONObject
    }

    interface IPre {
        fun findCancelReasonList(iView: IView, cancellationActivityTag: Int)
        fun saveCancelOrderInfo(iView: IView)
        fun findCancelReasonList1(iView: IView)
        fun findShareCarCancelCount(iView: IView)
        fun saveShareCarCancelInfo(iView: IView)
    }
}
