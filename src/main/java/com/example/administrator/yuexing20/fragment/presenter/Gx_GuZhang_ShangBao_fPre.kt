/*
 * Connects a view to a Gx_GuZhang_ShangBao_fMod for two requests: one that sends a file name,
 * files and request data, and one that takes no input. Each reply goes back to the view passed in
 * through an anonymous callback, with failures going to onFiled.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.Gx_GuZhang_ShangBao_fMod

class Gx_GuZhang_ShangBao_fPre : BasePresenter<Gx_GuZhang_ShangBao_fCon.IView>(),Gx_GuZhang_ShangBao_fCon.IPre {
    private var iModel:Gx_GuZhang_ShangBao_fCon.IModel=Gx_GuZhang_ShangBao_fMod()
    override fun saveCarMaintaiRecord(iView: Gx_GuZhang_ShangBao_fCon.IView) {
        // The file name, the files and the request data are read from the view in that argument
        // order at call time; the result comes back through the one-argument saveCarMaintaiRecord.
        iModel.saveCarMaintaiRecord(iView.saveCarMaintaiRecordFileName(), iView.saveCarMaintaiRecordFiles(),
            iView.saveCarMaintaiRecord(),object : OnHttpCallBack<HttpInEnty<Data>> {
                override fun onSuccessful(t: HttpInEnty<Data>) {
                    iView.saveCarMaintaiRecord(t)
                }

                override fun onFaild(errorMsg: String?) {
                    iView.onFiled(errorMsg)
                }
            })
    }

    override fun findCarFailureItemList(iView: Gx_GuZhang_ShangBao_fCon.IView) {
        // Reads nothing from the view, so the request depends only on the model.
        iModel.findCarFailureItemList(object : OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>> {
            override fun onSuccessful(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
                iView.findCarFailureItemList(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.onFiled(errorMsg)
            }
        })
    }

}
