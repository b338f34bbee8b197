/*
 * Declares the model, view and presenter interfaces behind the shared-car detail screen's three
 * requests. For each request, the view's no-argument overload returns the JSONObject that matches
 * the model's user parameter. Its other overload takes an HttpInEnty<GongXiangBaseEnt>, the same
 * type the model's callback carries.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

//共享车  车辆详情界面fragment
class GXXiangQingfCon {
    /**
     * All three model methods share one callback payload type, so only the method name tells their
     * results apart.
     */
    interface IModel {
        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //共享车
        fun findShareCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //工作人员扫码取车接口
        fun saveShareCarOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

    }

    interface IView {
        /**
         * The message may be null, and this one method is the view's only failure entry for all
         * three requests.
         */
        fun onFaild(errorString: String?)
        fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>)
        fun getAuthentication(): JSONObject
        fun findShareCar(t: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCar(): JSONObject
        fun saveShareCarOrder(t: HttpInEnty<GongXiangBaseEnt>)
        fun saveShareCarOrder(): JSONObject
    }


    interface IPre {
        fun getAuthentication(iView: IView)
        fun findShareCar(iView: IView)
        fun saveShareCarOrder(iView: IView)
    }
}
