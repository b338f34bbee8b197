/*
 * Loads the price rule every time, and the cost details only for an existing order; both bodies
 * come from costDetail. When there is no order, the rule reply itself is passed to the
 * cost-details renderer. In that case the rule's GongXiangBaseEnt must carry shareCarCostDetails
 * for the fields to fill.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.presenter.CostDetailPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

/**
 * Price rule and cost details for the orderId, ruleId and shareCarId it is given
 * (CostDetailsActivityTag 6602).
 */
class CostDetailsActivity : BaseActivity<CostDetailInCon.IView, CostDetailPre>(), CostDetailInCon.IView {

    // Both requests send the ids as the caller passed them.
    private fun costDetail(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(this, "id"))
        // A missing id is sent as -1.
        json.put("orderId", intent.getLongExtra("orderId", -1))
        json.put("ruleId", intent.getLongExtra("ruleId", -1))
        json.put("shareCarId", intent.getLongExtra("shareCarId", -1))
        return json
    }

    override fun findShareCarPriceRule(): JSONObject {
        return costDetail()
    }

    override fun findShareCarPriceRule(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            findViewById<TextView>(R.id.cost_details_rule_tv).text = t.data?.shareCarPriceRule?.title
            // Example: with orderId -1 initView sends no cost request, so this reply fills time,
            // mileage and amount from its own shareCarCostDetails; with orderId 12 the separate
            // request does it.
            if (intent.getLongExtra("orderId", -1) <= 0) findShareCarCostDetails(t)
        } else {
            showToast(t.msg)
        }
    }

    override fun findShareCarCostDetails(): JSONObject {
        return costDetail()
    }

    /**
     * Reached from the presenter's reply, and directly from the rule reply when there is no order;
     * on that second path the code is already 200.
     */
    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            // Null details leave the three fields blank, because setText(null) shows empty text.
            val cost = t.data?.shareCarCostDetails
            findViewById<TextView>(R.id.cost_details_time_tv).text = cost?.mileageTime
            findViewById<TextView>(R.id.cost_details_mileage_tv).text = cost?.mileage
            findViewById<TextView>(R.id.cost_details_amount_tv).text = cost?.amount
        } else {
            showToast(t.msg)
        }
    }

    override fun onFaild(errorMsg: String?) {
        showToast(errorMsg)
    }

    override fun getView(): Int {
        return R.layout.activity_cost_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        mPresenter?.findShareCarPriceRule(this)
        // Only an order has cost details; before booking (orderId -1) the rule's reply gives its estimate.
        if (intent.getLongExtra("orderId", -1) > 0) mPresenter?.findShareCarCostDetails(this)
    }

    override fun initData() {
    }

    override fun createPresenter(): CostDetailPre {
        return CostDetailPre()
    }

    override fun onClick(v: View?) {
    }
}
