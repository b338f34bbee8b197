/*
 * Groups the contract for the vehicle verification screen. It covers identity authentication, the
 * deposit lookup, membership add-ons, Alipay and WeChat payment signing, two photo uploads, and
 * saving certificate and licence details. For most requests, a view method returns the JSONObject
 * that the model takes as user, and a matching view handler accepts the model callback's payload.
 * The two uploads also draw name and file lists from numbered view methods. Several methods
 * declare JSONException, which binds Java callers but not Kotlin ones.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import java.io.File
import org.json.JSONException
import org.json.JSONObject

//  认证车辆 验证fragment
class GX_YanZhengfCon {
    interface IModel {
        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

        /**
         * The deposit lookup yields the same GongXiangBaseEnt payload as authentication, so
         * handlers must not rely on payload type to tell the two apart.
         */
        fun findMemberCashPledgePay(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>
        )
        //添加会员保险或充电卡（车费抵扣）接口
        fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
        /**
         * The Alipay signing result is a plain String, while the WeChat variant below returns a
         * structured WeiChatPlayEnt.
         */
        fun paySign(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>
        )
        fun wChatpaySign(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>
        )
        //用户认证图片上传接口(支付宝认证)
        fun updateMemberCertificationPhotograph(
            user: JSONObject,
            fileNames: List<String>,
            files: List<File>,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
        //用户驾照图片上传接口(支付宝认证证件)
        fun updateMemberDrivingLicencePhotograph(
            user: JSONObject,
            fileNames: List<String>,
            files: List<File>,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
        /**
         * Saving certificate and licence details sends JSON only, unlike the two photograph
         * methods above, which also send name and file lists.
         */
        fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

    }

    interface IView {
        /**
         * The message may be null, and this is the single failure method shared by all nine model
         * requests.
         */
        fun onFaild(errMsg: String?)


        //连接支付宝认证身份
        fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>)

        fun getAuthentication(): JSONObject
        //查询押金
        fun findMemberCashPledgePay(t: HttpInEnty<GongXiangBaseEnt>)

        @Throws(JSONException::class)
        fun findMemberCashPledgePay(): JSONObject
        //添加会员保险或充电卡
        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>)

        @Throws(JSONException::class)
        fun updateMemberIntegration(): JSONObject
        //支付宝返回的钥匙，进行支付
        fun paySign(t: HttpInEnty<String>)

        fun paySign(): JSONObject
        //微信返回的信息，进行支付
        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)

        fun wChatpaySign(): JSONObject

        //用户认证图片上传接口(支付宝认证)
        fun updateMemberCertificationPhotograph(t: HttpInEnty<Data>)
        fun updateMemberCertificationPhotograph(): JSONObject
        /**
         * The numbered methods supply the upload's fileNames and files. Both are nullable here,
         * but the model takes non-null lists, so a null has to be handled before the model call
         * compiles.
         */
        fun updateMemberCertificationPhotograph1(): List<String>?
        fun updateMemberCertificationPhotograph2(): List<File>?
        //用户驾照图片上传接口(支付宝认证证件)
        fun updateMemberDrivingLicencePhotograph(t: HttpInEnty<Data>)
        fun updateMemberDrivingLicencePhotograph(): JSONObject
        /**
         * This method splits the licence upload the same way: 1 gives the names and 2 gives the
         * files. Both are nullable, unlike the model's parameters.
         */
        fun updateMemberDrivingLicencePhotograph1(): List<String>?
        fun updateMemberDrivingLicencePhotograph2(): List<File>?
        //用户证件信息保存接口(支付宝认证)
        fun updateMemberCertification(t: HttpInEnty<GongXiangBaseEnt>)

        fun updateMemberCertification(): JSONObject
        //用户驾照信息保存接口(支付宝认证证件)
        fun updateMemberDrivingLicence(t: HttpInEnty<GongXiangBaseEnt>)

        fun updateMemberDrivingLicence(): JSONObject
    }

    /**
     * Each presenter method takes the view. Only updateMemberIntegration also takes an integration
     * Boolean, which the view's no-argument request method for that call never receives as a
     * parameter.
     */
    interface IPre {
        //支付宝认证身份
        fun getAuthentication(iView: IView)

        @Throws(JSONException::class)
        fun findMemberCashPledgePay(iView: IView)

        //添加会员保险或充电卡
        @Throws(JSONException::class)
        fun updateMemberIntegration(iView: IView, integration: Boolean)

        //支付宝返回的钥匙，进行支付
        fun paySign(iView: IView)

        //微信返回的信息，进行支付
        fun wChatpaySign(iView: IView)

        //用户认证图片上传接口(支付宝认证)
        fun updateMemberCertificationPhotograph(iView: IView)

        //用户驾照图片上传接口(支付宝认证证件)
        fun updateMemberDrivingLicencePhotograph(iView: IView)

        //用户证件信息保存接口(支付宝认证)
        fun updateMemberCertification(iView: IView)

        //用户驾照信息保存接口(支付宝认证证件)
        fun updateMemberDrivingLicence(iView: IView)
    }

}
