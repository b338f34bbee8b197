/*
 * Standalone callbacks that route the replies of nine requests to a GX_YanZhengfCon view:
 * cash-pledge payment lookup, member integration update, two payment signatures, certification and
 * driving-licence updates with their photograph uploads, and authentication. Each class holds only
 * the view given to its constructor, exposed as a public val, and changes no state, so nothing
 * stops an instance being reused. The reply types differ by request, and the view overload called
 * is picked by that type: GongXiangBaseEnt, Data, String, WeiChatPlayEnt or
 * UpdateMemberIntegrationEnt.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt

/*
 * Callbacks of GX_YanZhengfPre: each forwards the result to the same-named overload of iView,
 * and a failure (message may be null) to onFaild.
 */

class GX_YanZhengfPreFindMemberCashPledgePayCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
    /**
     * Called with the whole HttpInEnty wrapper; any check of its contents is up to the view.
     */
    override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
        iView.findMemberCashPledgePay(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

class GX_YanZhengfPreUpdateMemberIntegrationCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
    override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        iView.updateMemberIntegration(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

/**
 * paySign gets the reply body as a plain String, while the WeChat variant below gets a parsed
 * WeiChatPlayEnt.
 */
class GX_YanZhengfPrePaySignCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<String>> {
    override fun onSuccessful(t: HttpInEnty<String>) {
        iView.paySign(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

class GX_YanZhengfPreWChatpaySignCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>> {
    override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
        iView.wChatpaySign(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

class GX_YanZhengfPreUpdateMemberCertificationCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
    override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
        iView.updateMemberCertification(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

/**
 * Photograph uploads reply with Data, not GongXiangBaseEnt like the certification update above, so
 * the view needs a separate overload for each.
 */
class GX_YanZhengfPreUpdateMemberCertificationPhotographCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<Data>> {
    override fun onSuccessful(t: HttpInEnty<Data>) {
        iView.updateMemberCertificationPhotograph(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

class GX_YanZhengfPreUpdateMemberDrivingLicenceCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
    override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
        iView.updateMemberDrivingLicence(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

/**
 * Same Data reply as the certification photograph callback, but routed to the driving-licence
 * overload.
 */
class GX_YanZhengfPreUpdateMemberDrivingLicencePhotographCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<Data>> {
    override fun onSuccessful(t: HttpInEnty<Data>) {
        iView.updateMemberDrivingLicencePhotograph(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}

/**
 * A failure here reaches the same onFaild as every other callback, so the view cannot tell from
 * the message alone which request failed.
 */
class GX_YanZhengfPreGetAuthenticationCallback(val iView: GX_YanZhengfCon.IView) :
    OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
    override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
        iView.getAuthentication(t)
    }

    override fun onFaild(errorMsg: String?) {
        iView.onFaild(errorMsg)
    }
}
