/*
 * Defines the model, view and presenter contract of the payment screen. It covers share-car,
 * car-rental and parking costs, plus coupons, points, Alipay and WeChat signing. Each view call
 * comes in a pair: a no-argument overload returns the request JSONObject, and an overload of the
 * same name receives the HttpInEnty reply, with onFaild for failures. Points, coupons and Alipay
 * take an extra zhiFuFragmentTag at both the presenter and the model level. WeChat signing and the
 * share-car cost calls take no tag.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import org.json.JSONObject

//支付 fragment (ForResponseActivity 2005-2007)
class ZhiFufCon {
    /**
     * There are ten model calls. The rental and parking find/update pairs have no view or
     * presenter members in this contract.
     */
    interface IModel {
        //共享车费用明细查询
        fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * Replies with the same GongXiangBaseEnt type as the query above.
         */
        fun updateShareCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        //积分支付
        fun updateMemberIntegration(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
        /**
         * This is the rental cost pair: update and find both reply with ZuCheBaseEnt.
         */
        fun updateCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun findCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        /**
         * This is the parking cost pair: both calls reply with TingCheBaseEnt.
         */
        fun updateParkCostDetailed(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        fun findParkCostDetailedByOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        //优惠券
        fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        //支付宝签名
        fun paySign(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        //微信签名
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
    }

    /**
     * Only the calls ZhiFuFragment makes have view members.
     */
    interface IView {
        /**
         * The message is nullable, so a view must handle a missing error text.
         */
        fun onFaild(errorMsg: String?)

        fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCarCostDetails(): JSONObject

        fun updateShareCostDetails(t: HttpInEnty<GongXiangBaseEnt>)
        fun updateShareCostDetails(): JSONObject

        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>)
        fun updateMemberIntegration(): JSONObject

        fun findCouponCodeList(t: HttpInEnty<couponListEnt>)
        fun findCouponCodeList(): JSONObject

        /**
         * The Alipay signature arrives as a plain String inside HttpInEnty, while the WeChat pair
         * below gets a structured WeiChatPlayEnt.
         */
        fun paySign(t: HttpInEnty<String>)
        fun paySign(): JSONObject

        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)
        fun wChatpaySign(): JSONObject
    }

    /**
     * zhiFuFragmentTag (0 or 1) is passed on to the model's tag-taking calls.
     */
    interface IPre {
        fun findShareCarCostDetails(iView: IView)
        fun updateShareCostDetails(iView: IView)
        /**
         * The tag is an argument here and not part of the view's JSON, so the same view request
         * can go out under either tag value.
         */
        fun updateMemberIntegration(iView: IView, zhiFuFragmentTag: Int)
        fun findCouponCodeList(iView: IView, zhiFuFragmentTag: Int)
        fun paySign(iView: IView, zhiFuFragmentTag: Int)
        fun wChatpaySign(iView: IView)
    }
}
