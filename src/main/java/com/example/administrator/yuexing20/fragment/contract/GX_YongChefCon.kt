/*
 * Declares the contract for a rented share car in use: five requests that all follow one pattern.
 * The view builds each JSONObject body through a no-argument overload, and the presenter passes it
 * to the model. The model returns HttpInEnty<GongXiangBaseEnt> to the matching one-argument
 * overload. Because every reply has the same type, the view tells them apart by which overload is
 * called, not by the payload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//共享汽车 用车中 fragment (GX_YongCheFragment, Gx_XingChengFragment)
class GX_YongChefCon {
    interface IModel {
        //获取租赁车流转信息
        fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //寻车
        fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //确认还车
        fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //解锁
        fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //设防状态切换
        fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    /**
     * Each no-argument overload supplies the request body; failures of every call go to onFaild.
     */
    interface IView {
        fun onFaild(errorMsg: String?)

        fun findMemberCirculationOrder(t: HttpInEnty<GongXiangBaseEnt>)
        fun findMemberCirculationOrder(): JSONObject

        fun getForRemoteCar(t: HttpInEnty<GongXiangBaseEnt>)
        fun getForRemoteCar(): JSONObject

        fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>)
        fun affirmReturnCar(): JSONObject

        fun getUnlocking(t: HttpInEnty<GongXiangBaseEnt>)
        fun getUnlocking(): JSONObject

        fun getCaptivity(t: HttpInEnty<GongXiangBaseEnt>)
        fun getCaptivity(): JSONObject
    }

    interface IPre {
        fun findMemberCirculationOrder(iView: IView)
        fun getForRemoteCar(iView: IView)
        fun affirmReturnCar(iView: IView)
        fun getUnlocking(iView: IView)
        fun getCaptivity(iView: IView)
    }
}
