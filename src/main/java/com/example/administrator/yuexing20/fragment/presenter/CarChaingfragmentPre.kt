/*
 * Presenter for the share-car screen: it asks the view for the request body, passes it to
 * CarSharingfragmentMod, and hands a successful reply back to the view's one-argument
 * findMemberUnderwayOrder.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.CarSharingfragmentMod

class CarChaingfragmentPre : BasePresenter<CarSharingfragmentCon.IView>(), CarSharingfragmentCon.IPre {
    /**
     * The model is created together with the presenter and is not reassigned anywhere here, so
     * every request goes through the same CarSharingfragmentMod.
     */
    private var iModel: CarSharingfragmentCon.IModel = CarSharingfragmentMod()
    override fun findMemberUnderwayOrder(iView: CarSharingfragmentCon.IView) {
        // The view both builds the JSON body, through the no-argument overload, and receives the
        // result; the iView passed in here is the one that gets the reply.
        iModel.findMemberUnderwayOrder(iView.findMemberUnderwayOrder(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                // Only a non-null wrapper reaches this point; its code still has to be checked by
                // the view, since a session or server error also arrives here.
                iView.findMemberUnderwayOrder(t)
            }

            // The view has no failure member; the next resume asks again.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
