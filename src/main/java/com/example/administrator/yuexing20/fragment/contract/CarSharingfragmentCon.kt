/*
 * Declares the single request of the share-car home tab. The view builds the JSONObject body and
 * the presenter passes it to the model. The current-order reply comes back as
 * HttpInEnty<GongXiangBaseEnt> to the view's one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

// Share-car home tab (CarSharingFragment): the member's current order.
class CarSharingfragmentCon {
    interface IModel {
        fun findMemberUnderwayOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    // No failure member: the screen overrides none.
    interface IView {
        fun findMemberUnderwayOrder(): JSONObject
        fun findMemberUnderwayOrder(t: HttpInEnty<GongXiangBaseEnt>)
    }

    interface IPre {
        fun findMemberUnderwayOrder(iView: IView)
    }
}
