/*
 * Shows KeFuAdapter's list of service phone lines in a vertical RecyclerView and places a call
 * when a row is tapped, using the number stored as that row's tag. No request is sent: initData
 * and onClick are empty, and the presenter only fills BaseFragment's type parameters.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.adapter.KeFuAdapter
import com.example.administrator.yuexing20.adapter.KeFuOnItemClickListner
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon
import com.example.administrator.yuexing20.fragment.presenter.BaoXiufPre
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils

//客服中心 fragment (帮助中心的一项; no server call, so it shares the help centre's presenter type)
class KeFuFragment : BaseFragment<BaoXiufCon.IView, BaoXiufPre>(), KeFuOnItemClickListner {
    /**
     * One fragment and one presenter are shared for the whole process, and createPresenter hands
     * back that same BaoXiufPre each time.
     */
    companion object {
        var insctence = KeFuFragment()
        var baoXiufPre = BaoXiufPre()
    }

    override fun createPresenter(): BaoXiufPre {
        return baoXiufPre
    }

    override fun initView(): Int {
        return R.layout.fragment_ke_fu
    }

    override fun initMyView(view: View) {
        val kefuAdapter = KeFuAdapter()
        // The fragment itself receives row taps, through onItemClick.
        kefuAdapter.setOnItmeClickListener(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.kefu_f_rlv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = kefuAdapter
    }

    override fun initData() {
    }

    // The adapter keeps the number (the part after ":") as the tag of kefu_dianhua_tv.
    override fun onItemClick(viewHolder: KeFuAdapter.ViewHodler, position: Int) {
        CallPhoneUtils.callPhone(mActivity, viewHolder.kefu_dianhua_tv.tag as String)
    }

    override fun onClick(v: View?) {
    }
}
