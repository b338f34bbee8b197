/*
 * Defines the model, view and presenter contract of the response screen, which covers the alarm,
 * order tracking and nearby car search. The view supplies each request from the no-argument
 * overload, which returns a JSONObject. It receives the reply in the overload of the same name,
 * and onFaild covers failures. The presenter methods take only the view, plus a tag for
 * getActualPrice.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONObject

//应答 fragment (ForResponseActivity 2002-2004)
class YingDafragmentCon {
    /**
     * All three model calls answer only through their callbacks. Only getActualPrice also takes
     * the screen tag.
     */
    interface IModel {
        //一键报警
        fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)
        //订单跟踪 (2004: 跑腿)
        fun getActualPrice(user: JSONObject, forResponseActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
        //周边搜车
        fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>)
    }

    interface IView {
        /**
         * The message is nullable, so the view must handle a missing error text.
         */
        fun onFaild(errorMsg: String?)

        fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>)
        fun saveAlarmCenter(): JSONObject

        fun getActualPrice(t: HttpInEnty<getActualPriceEnt>)
        /**
         * The tag is not part of this JSON. It reaches the model as a separate argument from the
         * presenter call below.
         */
        fun getActualPrice(): JSONObject

        fun aroundSearchCar(t: HttpInEnty<AroundSearchCar>)
        fun aroundSearchCar(): JSONObject
    }

    /**
     * getActualPrice passes forResponseActivityTag on to the model, which picks the path by it.
     */
    interface IPre {
        fun saveAlarmCenter(iView: IView)
        fun getActualPrice(iView: IView, forResponseActivityTag: Int)
        fun aroundSearchCar(iView: IView)
    }
}
