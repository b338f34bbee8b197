/*
 * Presenter that submits a refuel-reimbursement record together with its receipt file. It first
 * checks that the view supplies a file. It then sends the view's form data and the file through
 * the model, and hands the reply or the error text back to the view.
 */
package com.example.administrator.gongxiang1.fragment.presenter

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.gongxiang1.fragment.model.Gx_JiaYou_BaoXiao_fMod
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class Gx_JiaYou_BaoXiao_fPre : BasePresenter<Gx_JiaYou_BaoXiao_fCon.IView>(), Gx_JiaYou_BaoXiao_fCon.IPre {
    private var iModel: Gx_JiaYou_BaoXiao_fCon.IModel = Gx_JiaYou_BaoXiao_fMod()
    override fun saveCarRefuelRecord(view: Gx_JiaYou_BaoXiao_fCon.IView) {
        // The receipt file may be null by contract; the model needs one.
        val file = view.saveCarRefuelRecordFile()
        if (file == null) {
            view.onFiled("请上传加油小票")
            // Returning here means no request is sent, and the prompt reaches the user through the
            // same onFiled path as server failures.
            return
        }
        // The form data is read only after the file check, so no body is built when the receipt is
        // missing.
        iModel.saveCarRefuelRecord(view.saveCarRefuelRecord(), file, object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                view.saveCarRefuelRecord(t)
            }

            override fun onFaild(errorMsg: String?) {
                view.onFiled(errorMsg)
            }
        })
    }
}
