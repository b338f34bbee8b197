/*
 * Connects an order-list view to its model for rental orders, member orders and errand recovery.
 * Each method reads the view's payload, calls the model with an anonymous callback and passes the
 * successful reply back to the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.OrderTypefragmentMod

/**
 * type goes to the model (it picks the path); status comes back to the view with the reply. The
 * view has no failure member, so failures end here.
 */
class OrderTypefragmentPre : BasePresenter<OrderTypefragmentCon.IView>(), OrderTypefragmentCon.IPre {
    private var iModel: OrderTypefragmentCon.IModel = OrderTypefragmentMod()
    /**
     * status is captured by the callback: calls with status 1 and then 2 each deliver their own
     * reply with the status they started with, whichever answers first.
     */
    override fun findCarRentalOrderList(iView: OrderTypefragmentCon.IView, status: Int, type: Int) {
        iModel.findCarRentalOrderList(iView.findCarRentalOrderList(), type, object : OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindMemberOrderListEnt>) {
                iView.findCarRentalOrderList(t, status)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun findMemberOrderList(iView: OrderTypefragmentCon.IView, status: Int, type: Int) {
        // Unlike the rental list, the reply is a list of FindMemberOrderListEnt, which the view
        // receives with the same captured status.
        iModel.findMemberOrderList(iView.findMemberOrderList(), type, object : OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindMemberOrderListEnt>>) {
                iView.findMemberOrderList(t, status)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun getErrandRecover(iView: OrderTypefragmentCon.IView) {
        // Takes neither status nor type; the reply reaches the view with nothing to say which list
        // it belongs to.
        iModel.getErrandRecover(iView.getErrandRecover(), object : OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindMemberOrderListEnt>) {
                iView.getErrandRecover(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
