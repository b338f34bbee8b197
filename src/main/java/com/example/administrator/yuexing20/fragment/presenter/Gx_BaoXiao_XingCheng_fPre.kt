/*
 * Forwards one request from the view to a Gx_BaoXiao_XingCheng_fMod and routes the reply back to
 * the same view. The view supplies the request through its no-argument findMemberRefuelOrder and
 * receives the HttpInEnty carrying a ShareCarOrderListEnt through the one-argument overload;
 * failures reach onFiled with their message, which may be null.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.Gx_BaoXiao_XingCheng_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.yuexing20.fragment.model.Gx_BaoXiao_XingCheng_fMod

class Gx_BaoXiao_XingCheng_fPre : BasePresenter<Gx_BaoXiao_XingCheng_fCon.IView>(),
    Gx_BaoXiao_XingCheng_fCon.IPre {
    private var iModel: Gx_BaoXiao_XingCheng_fCon.IModel = Gx_BaoXiao_XingCheng_fMod()
    override fun findMemberRefuelOrder(iView: Gx_BaoXiao_XingCheng_fCon.IView) {
        iModel.findMemberRefuelOrder(iView.findMemberRefuelOrder(),
            object : OnHttpCallBack<HttpInEnty<ShareCarOrderListEnt>> {
                override fun onSuccessful(t: HttpInEnty<ShareCarOrderListEnt>) {
                    iView.findMemberRefuelOrder(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFiled(errorMsg)
                }
            })
    }

}
