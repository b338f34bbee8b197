/*
 * Declares the contract for the on-site booking screen: finding park areas, finding parking
 * spaces, and saving a park order. The area and space queries return lists of TingCheBaseEnt and
 * TingCheBaseEnt2. Saving an order returns a single TingCheBaseEnt, the same element type as the
 * area list. Each view request method supplies the JSONObject the model takes as user.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//现场预订车辆列表 fragment
class YuDingfCon {
    /**
     * Both query callbacks carry lists, so an empty list is a valid successful result, distinct
     * from a failure reported through onFaild.
     */
    interface IModel {
        //现场预约 - (停车场用车）查询停车场区域（查询可用停车场区域接口）
        fun findParkArea(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>
        )
        //停车场车位查询接口
        fun findParkingSpace(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt2>>>
        )
        //预约停车订单保存接口（预约停车、提前结束（分时租车））
        fun saveParkOrder(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt >>
        )
    }

    interface IView {
        /**
         * The message may be null, and this is the only failure method for all three requests.
         */
        fun onFaild(errorMsg: String?)

        //现场预约 - (停车场用车）查询停车场区域（查询可用停车场区域接口）
        fun findParkArea(t: HttpInEnty<List<TingCheBaseEnt>>)

        fun findParkArea(): JSONObject
        //停车场车位查询接口
        fun findParkingSpace(t: HttpInEnty<List<TingCheBaseEnt2>>)

        fun findParkingSpace(): JSONObject
        //提前结束订单
        fun saveParkOrder(t: HttpInEnty<TingCheBaseEnt>)

        fun saveParkOrder(): JSONObject
    }

    interface IPre {
        //现场预约 - (停车场用车）查询停车场区域（查询可用停车场区域接口）
        fun findParkArea(iView: IView)

        //停车场车位查询接口
        fun findParkingSpace(iView: IView)
        //提前结束订单
        fun saveParkOrder(iView: IView)

    }

}
