/*
 * Builds the JSON bodies that CancellPre sends and renders its replies. Reason lists from either
 * endpoint go through one list-filling routine. When cancelling, the chosen row's reason is read
 * back by position. A successful cancel returns RESULT_OK to the caller. reasonList must stay in
 * the same order as the adapter's rows, or the checked position maps to the wrong reason. The
 * CancellationActivityTag extra decides which lists are loaded and which save request the button
 * sends.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.presenter.CancellPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

/**
 * Cancels the order memberOrderId / orderNum: the reasons are listed for
 * CancellationActivityTag, one may be chosen, then the cancel is sent.
 * With 5600 it cancels the share-car order shareCarOrderId and shows the member's cancels today.
 */
class CancellationActivity : BaseActivity<CancellInCon.IView, CancellPre>(), CancellInCon.IView {

    /**
     * Holds the reasons last shown; it starts empty, so a click before any reply sends no reason.
     */
    private var reasonList: List<FindCancellReasonList> = ArrayList()

    override fun findCancelReasonList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(this, "id"))
        // -1 is sent when the caller passed no order id.
        json.put("memberOrderId", intent.getLongExtra("memberOrderId", -1))
        return json
    }

    /**
     * For the plain-order list, the reply's data is the list itself.
     */
    override fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>) {
        showReasons(t.code, t.msg, t.data)
    }

    /**
     * For share-car orders the reasons sit inside GongXiangBaseEnt. With tag 5600 both reason
     * requests are started in initView, so whichever reply handled last sets the list shown.
     */
    override fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>) {
        showReasons(t.code, t.msg, t.data?.cancelReasonList)
    }

    override fun findShareCarCancelCount(t: HttpInEnty<Data>) {
        if (t.code == 200) {
            // With cancelCount 2 and maxCancelCount 3 this shows 今日已取消 2/3 次; a missing data
            // object prints null in both places.
            findViewById<TextView>(R.id.cancellation_count_tv).text = "今日已取消 ${t.data?.cancelCount}/${t.data?.maxCancelCount} 次"
        } else {
            showToast(t.msg)
        }
    }

    private fun showReasons(code: Int?, msg: String?, reasons: List<FindCancellReasonList>?) {
        if (code == 200) {
            // A null list from the server becomes empty, so the adapter and getOrNull always have
            // a list to work on.
            reasonList = reasons ?: ArrayList()
            // The adapter receives only the reason strings, in list order, so a row's position
            // equals its index in reasonList.
            findViewById<ListView>(R.id.cancellation_reason_lv).adapter = ArrayAdapter(this,
                android.R.layout.simple_list_item_single_choice, reasonList.map { it.reason })
        } else {
            showToast(msg)
        }
    }

    override fun saveShareCarCancelInfo(): JSONObject {
        // Reuses the plain cancel body, so the share-car cancel carries the same fields plus
        // shareCarOrderId.
        val json = saveCancelOrderInfo()
        json.put("shareCarOrderId", intent.getLongExtra("shareCarOrderId", -1))
        return json
    }

    override fun saveCancelOrderInfo(): JSONObject {
        // checkedItemPosition is ListView.INVALID_POSITION (-1) when no row is checked, and
        // getOrNull turns that into null.
        val position = findViewById<ListView>(R.id.cancellation_reason_lv).checkedItemPosition
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(this, "id"))
        json.put("memberOrderId", intent.getLongExtra("memberOrderId", -1))
        json.put("orderNum", intent.getStringExtra("orderNum"))
        // No choice (or no reasons) leaves cancelReason out.
        json.put("cancelReason", reasonList.getOrNull(position)?.reason)
        return json
    }

    override fun saveCancelOrderInfo(t: HttpInEnty<Data>) {
        showToast(t.msg)
        if (t.code == 200) {
            // Tells the caller the order was cancelled; any other code keeps the screen open after
            // the toast.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onFaild(errorMsg: String?) {
        showToast(errorMsg)
    }

    override fun getView(): Int {
        return R.layout.activity_cancellation
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.cancellation_order_tv).text = intent.getStringExtra("orderNum")
        // Single-choice mode is what gives checkedItemPosition a value when the user taps a row.
        findViewById<ListView>(R.id.cancellation_reason_lv).choiceMode = ListView.CHOICE_MODE_SINGLE
        findViewById<Button>(R.id.cancellation_btn).setOnClickListener(this)
        // The presenter also receives the tag, which is -1 when the caller gave none.
        mPresenter?.findCancelReasonList(this, intent.getIntExtra("CancellationActivityTag", -1))
        if (intent.getIntExtra("CancellationActivityTag", -1) == 5600) {
            mPresenter?.findCancelReasonList1(this)
            mPresenter?.findShareCarCancelCount(this)
        }
    }

    override fun initData() {
    }

    override fun createPresenter(): CancellPre {
        return CancellPre()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.cancellation_btn)) {
            // This must use the same 5600 test as initView, so that the body sent matches the
            // reasons that were loaded.
            if (intent.getIntExtra("CancellationActivityTag", -1) == 5600) {
                mPresenter?.saveShareCarCancelInfo(this)
            } else {
                mPresenter?.saveCancelOrderInfo(this)
            }
        }
    }
}
