/*
 * Connects a screen to ForResMod for two requests: listing nearby share cars and saving a member
 * order. Each method reads its JSONObject body from the view and starts the model call. It then
 * routes the typed reply to the view's matching overload, or the error text to onFaild.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.model.ForResMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONException

class ForResPre : BasePresenter<ForResInCon.IView>(), ForResInCon.IPre {
    private var iModel: ForResInCon.IModel = ForResMod()
    /**
     * The annotation only adds a throws clause for Java callers. Nothing here catches, so an
     * exception while the view builds the body leaves this method before any request starts.
     */
    @Throws(JSONException::class)
    override fun findShareCarNearbyList(iView: ForResInCon.IView) {
        iModel.findShareCarNearbyList(iView.findShareCarNearbyList(), object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findShareCarNearbyList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun saveMemberOrde(iView: ForResInCon.IView) {
        // ForResMod reports a failed request to onFaild, where the activity retries the order.
        iModel.saveMemberOrde(iView.saveMemberOrde(), object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.saveMemberOrde(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
