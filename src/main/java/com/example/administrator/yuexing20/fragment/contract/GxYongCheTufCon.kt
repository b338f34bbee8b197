/*
 * Defines the contract for the car-use map home screen. Its single findShareCarList request has
 * the same signatures as the shared-car list contract: a view-built JSONObject feeds the model,
 * and an HttpInEnty<GongXiangBaseEnt> returns to the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//用车图  首页
class GxYongCheTufCon {
    interface IModel {
        //服务人员现场查看会员附近的共享车接口
        fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun onFaild(errorString: String?)

        //服务人员现场查看会员附近的共享车接口
        fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>)

        fun findShareCarList(): JSONObject
    }


    interface IPre {
        //服务人员现场查看会员附近的共享车接口
        fun findShareCarList(iView: IView)
    }

}
