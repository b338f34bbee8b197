/*
 * Presenter for the refuel-reimbursement order list. It takes the request JSON from the view and
 * passes it to the model. The model's reply goes back to the same view that asked: a success goes
 * to findCarRefuelRecordList(t) and a failure goes to onFiled.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_DingDan_fCon
import com.example.administrator.gongxiang1.fragment.model.Gx_JiaYou_BaoXiao_DingDan_fMod
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class Gx_JiaYou_BaoXiao_DingDan_fPre : BasePresenter<Gx_JiaYou_BaoXiao_DingDan_fCon.IView>(),
    Gx_JiaYou_BaoXiao_DingDan_fCon.IPre {
    /**
     * The model is created once per presenter and reused for every request it sends.
     */
    private var iModel: Gx_JiaYou_BaoXiao_DingDan_fCon.IModel = Gx_JiaYou_BaoXiao_DingDan_fMod()
    override fun findCarRefuelRecordList(view: Gx_JiaYou_BaoXiao_DingDan_fCon.IView) {
        // The view's request builder is typed JSONObject? but always returns one.
        iModel.findCarRefuelRecordList(view.findCarRefuelRecordList()!!,
            object : OnHttpCallBack<HttpInEnty<ShareCarPriceRuleEnt>> {
                override fun onSuccessful(t: HttpInEnty<ShareCarPriceRuleEnt>) {
                    view.findCarRefuelRecordList(t)
                }

                override fun onFaild(errorMsg: String?) {
                    // errorMsg may be null and is passed on unchanged for the view to show.
                    view.onFiled(errorMsg)
                }
            })
    }
}
