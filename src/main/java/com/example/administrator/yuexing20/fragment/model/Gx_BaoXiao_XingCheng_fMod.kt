/*
 * Requests a member's order list by posting the given JSONObject to "/findMemberRefuelOrder"
 * through RetrofitUtils.shareCarOrderListEnt. The reply is typed as ShareCarOrderListEnt. It is
 * passed to onSuccessful if non-null, while errors go to onFaild as text. The subscriber
 * unsubscribes after either outcome, so only one callback fires per call.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class Gx_BaoXiao_XingCheng_fMod : Gx_BaoXiao_XingCheng_fCon.IModel {
    override fun findMemberRefuelOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>>) {
        RetrofitUtils.shareCarOrderListEnt("/findMemberRefuelOrder", user).subscribe(object : Subscriber<HttpInEnty<ShareCarOrderListEnt>>() {
            // A null reply gives no callback. A throwable that is null would still reach onFaild
            // as the text "null".
            override fun onNext(t: HttpInEnty<ShareCarOrderListEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })
    }

}
