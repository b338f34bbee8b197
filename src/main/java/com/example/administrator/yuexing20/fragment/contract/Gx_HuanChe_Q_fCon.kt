/*
 * Declares the contract for the car return area screen, with three requests. findReturnCarArea and
 * findParkList both yield HttpInEnty<GongXiangBaseEnt>, while findPark yields a ParkListEnt. Every
 * view request method here returns a nullable JSONObject, yet each model method requires a
 * non-null one. A null must therefore be dealt with before the model is called.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//   还车区域
class Gx_HuanChe_Q_fCon {
    interface IModel {
        //查询共享车还车区域接口
        fun findReturnCarArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

        //系统常量通用配置查询接口 (查询可用停车场)
        fun findPark(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ParkListEnt>>)

        /**
         * findParkList and findPark both query parks but carry different payload types, so each
         * view handler must stay paired with its own request.
         */
        fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun onFaild(errorString: String?)

        //查询共享车还车区域接口
        fun findReturnCarArea(t: HttpInEnty<GongXiangBaseEnt>)

        fun findReturnCarArea(): JSONObject?
        //系统常量通用配置查询接口 (查询可用停车场)
        fun findPark(t: HttpInEnty<ParkListEnt>)

        fun findPark(): JSONObject?

        fun findParkList(t: HttpInEnty<GongXiangBaseEnt>)

        fun findParkList(): JSONObject?
    }

    interface IPre {
        //查询共享车还车区域接口
        fun findReturnCarArea(iView: IView)

        fun findPark(iView: IView)

        fun findParkList(iView: IView)
    }

}
