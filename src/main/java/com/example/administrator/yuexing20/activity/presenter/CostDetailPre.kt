/*
 * Connects the price-rule and cost-detail screen to CostDetailMod. Each method takes the body from
 * the view's matching no-argument overload and runs the share-car request. It returns the
 * GongXiangBaseEnt reply to the matching overload, or the error text to onFaild. The two calls
 * share no presenter state, so neither needs the other to run first.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.model.CostDetailMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CostDetailPre : BasePresenter<CostDetailInCon.IView>(), CostDetailInCon.IPre {
    private var iModel: CostDetailInCon.IModel = CostDetailMod()
    /**
     * The view passed in receives the reply; mView from BasePresenter is never read here.
     */
    override fun findShareCarPriceRule(iView: CostDetailInCon.IView) {
        iModel.findShareCarPriceRule(iView.findShareCarPriceRule(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarPriceRule(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findShareCarCostDetails(iView: CostDetailInCon.IView) {
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarCostDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
