package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Order list of one service (OderTypeFragment).
class OrderTypefragmentCon {
    interface IModel {
        fun findCarRentalOrderList(jsonObject: JSONObject, type: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>)
        fun getErrandRecover(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>)
        fun findMemberOrderList(jsonObject: JSONObject, type: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>)
    }

    /**
     * The response overloads get back the status the list was asked for. The view has no failure
     * member.
     */
    interface IView {
        fun findCarRentalOrderList(t: HttpInEnty<FindMemberOrderListEnt>, status: Int)
        fun findCarRentalOrderList(): JSONObject
        fun getErrandRecover(t: HttpInEnty<FindMemberOrderListEnt>)
        fun getErrandRecover(): JSONObject
        fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>, status: Int)
        fun findMemberOrderList(): JSONObject
    }

    // type picks the server path in the model; status goes back to the view.
    interface IPre {
        fun findCarRentalOrderList(iView: IView, status: Int, type: Int)
        fun findMemberOrderList(iView: IView, status: Int, type: Int)
        fun getErrandRecover(iView: IView)
    }
}
