/*
 * Connects a XingChengZhfragmentCon view to its model for seven requests: cost details, coupon
 * codes, the alarm-centre save, WeChat and plain payment signatures, member integration update and
 * the actual price. Each method reads its payload from the view, calls the matching model method
 * with an anonymous callback, and routes the typed reply to the view overload of the same name and
 * any failure text to onFaild. The presenter keeps only its model, so each reply depends only on
 * the call that started it.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.XingChengZhfragmentMod

/**
 * The request is read from the given iView at call time and the result goes back to it.
 */
class XingChengZhfragmentPre : BasePresenter<XingChengZhfragmentCon.IView>(), XingChengZhfragmentCon.IPre {
    /**
     * Created with the presenter and shared by all seven methods.
     */
    private var iModel: XingChengZhfragmentCon.IModel = XingChengZhfragmentMod()

    override fun findCostDetails(iView: XingChengZhfragmentCon.IView) {
        iModel.findCostDetails(iView.findCostDetails(),
            object : OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>> {
                override fun onSuccessful(t: HttpInEnty<FindCostDetailsEnt>) {
                    // Replies are handed over whole; the view unpacks FindCostDetailsEnt itself.
                    iView.findCostDetails(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun findCouponCodeList(iView: XingChengZhfragmentCon.IView) {
        // The coupon list here takes no tag, unlike the same request in ZhiFufPre.
        iModel.findCouponCodeList(iView.findCouponCodeList(),
            object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
                override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                    iView.findCouponCodeList(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun saveAlarmCenter(iView: XingChengZhfragmentCon.IView) {
        // The alarm save reply arrives as SaveAlarmCenterEnt, the same type YingDafragmentPre uses
        // for its own alarm save.
        iModel.saveAlarmCenter(iView.saveAlarmCenter(),
            object : OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>> {
                override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                    iView.saveAlarmCenter(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun wChatpaySign(iView: XingChengZhfragmentCon.IView) {
        // The WeChat signature reply is parsed into WeiChatPlayEnt, whereas paySign below gets its
        // reply as a plain String.
        iModel.wChatpaySign(iView.wChatpaySign(),
            object : OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>> {
                override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                    iView.wChatpaySign(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun paySign(iView: XingChengZhfragmentCon.IView) {
        // The String reply is passed through untouched; any parsing of it happens in the view.
        iModel.paySign(iView.paySign(),
            object : OnHttpCallBack<HttpInEnty<String>> {
                override fun onSuccessful(t: HttpInEnty<String>) {
                    iView.paySign(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun updateMemberIntegration(iView: XingChengZhfragmentCon.IView) {
        // No tag is passed here, unlike ZhiFufPre's version of this request.
        iModel.updateMemberIntegration(iView.updateMemberIntegration(),
            object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
                override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                    iView.updateMemberIntegration(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    /**
     * forResponseActivityTag goes to the model only; the reply reaches the view without it, so the
     * view cannot tell which tag produced a given price.
     */
    override fun getActualPrice(iView: XingChengZhfragmentCon.IView, forResponseActivityTag: Int) {
        iModel.getActualPrice(iView.getActualPrice(), forResponseActivityTag,
            object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
                override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                    iView.getActualPrice(t)
                }

                // Failures go to onFaild like the other six, with only the message.
                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }
}
