/*
 * Help-centre menu with four text entries. Each entry registers this fragment as its click
 * listener. onClick matches the clicked view and swaps a shared singleton fragment into the
 * gongxiang_a_fragment container through uploadFragmentView, always passing true. Only the
 * fuel-reimbursement entry passes arguments. Each resume posts event 5004 with the host activity's
 * class name.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon
import com.example.administrator.yuexing20.fragment.presenter.BaoXiufPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_bao_xiu.*

class Gx_BangZhu_ZhongXin_Fragment : BaseFragment<BaoXiufCon.IView, BaoXiufPre>() {
    companion object {
        /**
         * Single shared instance reused by other screens.
         */
        var insctence = Gx_BangZhu_ZhongXin_Fragment()

        /**
         * The same presenter object is returned on every createPresenter call.
         */
        var baoXiufPre = BaoXiufPre()
    }

    override fun createPresenter(): BaoXiufPre {
        return baoXiufPre
    }

    override fun onClick(v: View?) {
        // Compares v against the synthetic view references; a click from any other view matches no
        // branch and does nothing.
        when (v) {
            /*
            *加油报销
            * */
            gx_bangzhu_jiayou_tv -> {
                val bundle=Bundle()
                bundle.putInt("Gx_JiaYou_BaoXiao_FragmentTag",6901)

                // The shared instance is reused, so its arguments are replaced on each tap rather
                // than a new fragment being built.
                val instence = Gx_JiaYou_BaoXiao_Fragment.insctence
                instence.arguments=bundle
                uploadFragmentView(R.id.gongxiang_a_fragment, instence,true)
            }
            /*
            *报销订单
            * */
            gx_bangzhu_baoxiao_tv -> {
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_JiaYou_BaoXiao_DingDan_Fragment.insctence,true)
            }
            /*
            *车况上报
            * */
            gx_bangzhu_chekuang_tv ->{
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_GuZhang_ShangBao_Fragment.insctence,true)
            }
            /*
            *客服中心
            * */
            gx_bangzhu_kefu_tv ->{
                uploadFragmentView(R.id.gongxiang_a_fragment, KeFuFragment.insctence,true)
            }
        }
    }

    override fun initMyView(view: View) {
        // All four entries share this fragment's onClick.
        gx_bangzhu_jiayou_tv.setOnClickListener( this)
        gx_bangzhu_baoxiao_tv.setOnClickListener( this)
        gx_bangzhu_chekuang_tv.setOnClickListener( this)
        gx_bangzhu_kefu_tv.setOnClickListener( this)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_bao_xiu
    }

    override fun onResume() {
        super.onResume()

        /**
         *切换EvenBus
         * */
        EventBusUtils.post(5004,mActivity.javaClass.simpleName)

    }
}
