/*
 * Defines the model, view and presenter contract of the unpaid-trip screen. Each presenter method
 * takes only the view, so the request body must come from the view. For that reason every view
 * call comes in a pair: a no-argument form that returns the request JSONObject, and a form of the
 * same name that takes the HttpInEnty reply. onFaild covers failures. The model has nine calls,
 * but only seven have a view pair and a presenter method.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONObject

//待支付订单 fragment (OderTypeFragment "unpaid")
class XingChengZhfragmentCon {
    /**
     * Every model call answers only through its callback. saveCostDetails and findCostDetails
     * share the FindCostDetailsEnt reply type.
     */
    interface IModel {
        fun saveCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)
        /**
         * This is the only callback here that carries a bare Int instead of an HttpInEnty wrapper.
         */
        fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<Int>)
        //优惠券
        fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        //实际计费明细
        fun findCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)
        //一键报警
        fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)
        //微信签名
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
        //支付后更新实际费用
        fun getActualPrice(user: JSONObject, forResponseActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
        //支付宝签名
        fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        //积分支付
        fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
    }

    /**
     * Only the calls XingChengZhFragment makes have view members.
     */
    interface IView {
        /**
         * This is the shared failure hook for all seven pairs below. The message is nullable, so
         * an implementation must cope with having no error text.
         */
        fun onFaild(errorMsg: String?)

        fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>)
        fun findCostDetails(): JSONObject

        fun findCouponCodeList(t: HttpInEnty<couponListEnt>)
        fun findCouponCodeList(): JSONObject

        fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>)
        fun saveAlarmCenter(): JSONObject

        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)
        fun wChatpaySign(): JSONObject

        /**
         * The Alipay signature comes back as a plain String inside HttpInEnty, unlike the WeChat
         * pair above, which gets a structured WeiChatPlayEnt.
         */
        fun paySign(t: HttpInEnty<String>)
        fun paySign(): JSONObject

        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>)
        fun updateMemberIntegration(): JSONObject

        /**
         * This is the only pair whose presenter call needs a value beyond the view: the tag is a
         * separate argument and not part of this JSON.
         */
        fun getActualPrice(t: HttpInEnty<getActualPriceEnt>)
        fun getActualPrice(): JSONObject
    }

    /**
     * getActualPrice passes forResponseActivityTag on to the model, which picks the path by it.
     */
    interface IPre {
        /**
         * Each call receives the view it reads the request from and replies to, so one presenter
         * instance can serve whichever view is passed in.
         */
        fun findCostDetails(iView: IView)
        fun findCouponCodeList(iView: IView)
        fun saveAlarmCenter(iView: IView)
        fun wChatpaySign(iView: IView)
        fun paySign(iView: IView)
        fun updateMemberIntegration(iView: IView)
        fun getActualPrice(iView: IView, forResponseActivityTag: Int)
    }
}
