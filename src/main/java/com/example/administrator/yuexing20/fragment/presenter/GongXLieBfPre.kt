/*
 * Passes the share-car list request from a GongXLieBfCon view to its model, with a named callback
 * class built around the same view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.model.GongXLieBfMod

class GongXLieBfPre : BasePresenter<GongXLieBfCon.IView>(), GongXLieBfCon.IPre {
    private var iModel: GongXLieBfCon.IModel = GongXLieBfMod()
    override fun findShareCarList(iView: GongXLieBfCon.IView) {
        // The view's payload is read now.
        iModel.findShareCarList(iView.findShareCarList(), GongXLieBfPreFindShareCarListCallback(iView))
    }
}
