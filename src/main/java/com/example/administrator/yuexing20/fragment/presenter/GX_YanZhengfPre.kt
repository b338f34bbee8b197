/*
 * Passes each request of a view to a GX_YanZhengfMod created with the presenter and routes the
 * reply back to the same view. Every method reads its request data from the view's matching
 * no-argument method, then hands the model a small callback class built around that view, which
 * forwards success and failure to it. Nothing but the model is kept between calls, so the methods
 * need no particular order.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.model.GX_YanZhengfMod
import org.json.JSONException

class GX_YanZhengfPre : BasePresenter<GX_YanZhengfCon.IView>(), GX_YanZhengfCon.IPre {
    private var iModel: GX_YanZhengfCon.IModel = GX_YanZhengfMod()
    /**
     * The annotation declares JSONException for Java callers; Kotlin itself does not check it.
     */
    @Throws(JSONException::class)
    override fun findMemberCashPledgePay(iView: GX_YanZhengfCon.IView) {
        iModel.findMemberCashPledgePay(
            iView.findMemberCashPledgePay(),
            GX_YanZhengfPreFindMemberCashPledgePayCallback(iView)
        )
    }

    @Throws(JSONException::class)
    override fun updateMemberIntegration(iView: GX_YanZhengfCon.IView, integration: Boolean) {
        iModel.updateMemberIntegration(
            iView.updateMemberIntegration(),
            GX_YanZhengfPreUpdateMemberIntegrationCallback(iView)
        )
    }

    override fun paySign(iView: GX_YanZhengfCon.IView) {
        iModel.paySign(iView.paySign(), GX_YanZhengfPrePaySignCallback(iView))
    }

    override fun wChatpaySign(iView: GX_YanZhengfCon.IView) {
        iModel.wChatpaySign(iView.wChatpaySign(), GX_YanZhengfPreWChatpaySignCallback(iView))
    }

    override fun updateMemberCertification(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberCertification(
            iView.updateMemberCertification(),
            GX_YanZhengfPreUpdateMemberCertificationCallback(iView)
        )
    }

    /**
     * Sends three values from the view; the second and third are asserted non-null with !!, so a
     * null from either throws NullPointerException before the model is called.
     */
    override fun updateMemberCertificationPhotograph(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberCertificationPhotograph(
            iView.updateMemberCertificationPhotograph(),
            iView.updateMemberCertificationPhotograph1()!!,
            iView.updateMemberCertificationPhotograph2()!!,
            GX_YanZhengfPreUpdateMemberCertificationPhotographCallback(iView)
        )
    }

    override fun updateMemberDrivingLicence(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberDrivingLicence(iView.updateMemberDrivingLicence(),
            GX_YanZhengfPreUpdateMemberDrivingLicenceCallback(iView))
    }

    /**
     * Follows the same three-value pattern as the certification photograph call, including the
     * NullPointerException when the second or third value is null.
     */
    override fun updateMemberDrivingLicencePhotograph(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberDrivingLicencePhotograph(
            iView.updateMemberDrivingLicencePhotograph(),
            iView.updateMemberDrivingLicencePhotograph1()!!,
            iView.updateMemberDrivingLicencePhotograph2()!!,
            GX_YanZhengfPreUpdateMemberDrivingLicencePhotographCallback(iView)
)
    }

    override fun getAuthentication(iView: GX_YanZhengfCon.IView) {
        iModel.getAuthentication(iView.getAuthentication(),GX_YanZhengfPreGetAuthenticationCallback(iView))
    }


}
