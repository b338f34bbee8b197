/*
 * Connects a ZhiFufCon view to its model for six requests: share-car cost details and their
 * update, member integration update, coupon list, and plain and WeChat payment signatures. Each
 * method reads the payload from the passed view, calls the model with an anonymous callback and
 * sends the reply to the view overload of the same name, failures to onFaild. Three of them also
 * take zhiFuFragmentTag, which the model receives but which is not returned with the reply.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.ZhiFufMod

/**
 * The request is read from the given iView at call time and the result goes back to it;
 * zhiFuFragmentTag is handed to the model unchanged.
 */
class ZhiFufPre : BasePresenter<ZhiFufCon.IView>(), ZhiFufCon.IPre {
    /**
     * Created with the presenter and shared by all six methods.
     */
    private var iModel: ZhiFufCon.IModel = ZhiFufMod()

    override fun findShareCarCostDetails(iView: ZhiFufCon.IView) {
        // Cost details come back as GongXiangBaseEnt, the same type as the update below, so the
        // view tells them apart by which overload is called.
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.findShareCarCostDetails(t)
                }

                // Each failure handler forwards only the message, which may be null.
                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun updateShareCostDetails(iView: ZhiFufCon.IView) {
        iModel.updateShareCostDetails(iView.updateShareCostDetails(),
            object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
                override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.updateShareCostDetails(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun updateMemberIntegration(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        // The reply carries no tag, so if two calls with different tags are in flight the view
        // cannot pair replies to tags from this code alone.
        iModel.updateMemberIntegration(iView.updateMemberIntegration(), zhiFuFragmentTag,
            object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
                override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                    iView.updateMemberIntegration(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun findCouponCodeList(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        // Coupon list with a tag; XingChengZhfragmentPre's version of this request has none.
        iModel.findCouponCodeList(iView.findCouponCodeList(), zhiFuFragmentTag,
            object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
                override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                    iView.findCouponCodeList(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun paySign(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        // Only this signature takes the tag; wChatpaySign below does not.
        iModel.paySign(iView.paySign(), zhiFuFragmentTag,
            object : OnHttpCallBack<HttpInEnty<String>> {
                override fun onSuccessful(t: HttpInEnty<String>) {
                    iView.paySign(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFaild(errorMsg)
                }
            })
    }

    override fun wChatpaySign(iView: ZhiFufCon.IView) {
        // Returns a parsed WeiChatPlayEnt, while paySign above gets a plain String.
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
}
