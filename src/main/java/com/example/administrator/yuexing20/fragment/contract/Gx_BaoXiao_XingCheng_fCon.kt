/*
 * Declares the contract for the trip reimbursement screen, which fetches a member's shared-car
 * refuel orders. The view builds the request JSONObject and receives an
 * HttpInEnty<ShareCarOrderListEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderListEnt
import org.json.JSONObject

//行程报销 fragment
class Gx_BaoXiao_XingCheng_fCon {
    interface IModel {
        //查看会员共享车加油订单接口
        fun findMemberRefuelOrder(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>
        )
    }

    interface IView {
        //查看会员共享车加油订单接口
        fun findMemberRefuelOrder(t: HttpInEnty<ShareCarOrderListEnt>)

        fun findMemberRefuelOrder(): JSONObject
        /**
         * Failures arrive through onFiled rather than the onFaild used by most other contracts. A
         * view implementing several contracts therefore needs both methods.
         */
        fun onFiled(string: String?)
    }

    interface IPre {
        //查看会员共享车加油订单接口
        fun findMemberRefuelOrder(iView: IView)
    }

}
