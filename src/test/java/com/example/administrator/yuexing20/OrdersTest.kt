/*
 * Covers the orders list (OrderTypeActivity), the order response screen (ForResponseActivity),
 * unpaid orders, cancellation and complaints against the test server. The helpers store the screen
 * under test in `a`. `rows()` waits until the loading dialog is gone and the list has items, then
 * reads each row's texts. Tests add share orders or edit member orders in `server.state`, then
 * assert row texts, started intents, toasts and server tables. Error replies are produced by
 * pointing `APIService.https` at a path that returns 404, and it is set back before the next
 * request that must succeed.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import apistub.ShareOrder
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.fragment.XingChengZhFragment
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.wxapi.WXPayEntryActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J18-J22: my orders by service, the order response screen, unpaid orders, cancel and complain. */
class OrdersTest : AppTestSupport() {
    /**
     * The activity the current step works on. Helpers reassign it, and every later view lookup
     * reads from it.
     */
    lateinit var a: FragmentActivity

    /** A fresh orders fragment for the next test, as in a new app process (it keeps its tab otherwise). */
    @After
    fun fresh() { OderTypeFragment.insctence = OderTypeFragment() }

    private fun orders(phone: String, service: String, type: Int) {
        logIn(phone)
        // Opens the list directly for one service, by display name and numeric type, logged in as
        // the given phone.
        a = launch(OrderTypeActivity::class.java, bundle("serviceName" to service, "serviceType" to type))
    }

    /** 我的订单 as member 1001 opens it: the orders button of MainActivity, then the screen it starts. */
    private fun myOrders() {
        logIn()
        click(launch(MainActivity::class.java), R.id.main_order_btn)
        // Started intents are only recorded, never run, so the screen is launched by hand with the
        // extras the orders button put on its intent.
        a = launch(OrderTypeActivity::class.java, next(OrderTypeActivity::class.java).extras)
    }

    /**
     * Adds a share order for member 1001 on car 1, starting and ending at the car's own position.
     * Start and end times default to 0.
     */
    private fun shareOrder(id: Long, way: String, status: String, start: Long = 0, end: Long = 0) = server.state.car(1)!!.let {
        server.state.shareOrders.add(ShareOrder(id = id, orderNum = "GX$id", memberId = 1001, carId = 1, ruleId = 3, transportWay = way,
            status = status, createTime = 1, startTime = start, endTime = end, startLat = it.lat, startLng = it.lng, endLat = it.lat, endLng = it.lng))
    }

    /** The texts of each row of the orders list, once the reply has filled it. */
    private fun rows(): List<List<String>> {
        val rv = a.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
        // An empty adapter is not enough on its own; the dialog must also be closed, so the rows
        // are the reply's rows.
        waitFor("rows") { !InitLoginingDlg.isShowing() && (rv.adapter?.itemCount ?: 0) > 0 }
        return rows(rv).map { texts(it) }
    }

    /**
     * Reads rows without waiting, so it relies on an earlier `rows()` call having waited.
     */
    private fun row(i: Int = 0) = rows(a.findViewById(R.id.fragmet_order_type_rlv))[i]

    private fun response(tag: Int, json: String, extras: Bundle = Bundle()) {
        // Writes the tag and JSON into the bundle passed in, so the caller's bundle is changed
        // too.
        extras.putInt("ForResponseActivityTag", tag); extras.putString("saveMemberOrdeJson", json)
        a = launch(ForResponseActivity::class.java, extras)
    }

    /**
     * By default this is errand order 5003, which member 1003 has.
     */
    private fun order(id: Long = 5003, num: String = "PT201903200003") = bundle("memberOrderId" to id, "orderNum" to num)

    private fun header() = listOf(text(a, R.id.forres_tv), text(a, R.id.forres_cancellation_tv))

    @Test
    fun errandRowResumesTheOrder() {
        orders("13800000003", "跑腿代购", 3)
        // The errand list hides the appointment/timely tab group.
        assertFalse(visible(a, R.id.order_type_rg))
        assertEquals(listOf(listOf("跑腿代购  订单号：PT201903200003", "待接单")), rows())
        row().performClick()
        // The click asks the server to resume the order, and the toast comes before the next
        // screen starts.
        waitFor("resume") { lastToast() == "订单已恢复" }
        val next = nextStarted()!!
        assertEquals(ForResponseActivity::class.java.name, next.component!!.className)
        // The resumed order reopens the response screen with tag 2004, the order's id and number,
        // and the service name as `motorcycleType` in the JSON extra.
        assertEquals(2004, next.getIntExtra("ForResponseActivityTag", 0))
        assertEquals(5003L, next.getLongExtra("memberOrderId", 0))
        assertEquals("PT201903200003", next.getStringExtra("orderNum"))
        assertEquals("跑腿", JSONObject(next.getStringExtra("saveMemberOrdeJson")!!).getString("motorcycleType"))
    }

    @Test
    fun rentalOrdersListWithoutTabs() {
        orders("13800000003", "汽车租赁", 5)
        // Rentals have no tab group, so the single list shows every rental order.
        assertEquals(listOf(listOf("汽车租赁  订单号：ZC201903010001", "已完成")), rows())
        assertFalse(visible(a, R.id.order_type_rg))
    }

    @Test
    fun noRentalOrdersToasts() {
        orders("13800000001", "汽车租赁", 5)
        // Member 1001 has no rentals, and the empty reply is reported only as a toast.
        waitFor("reply") { lastToast() == "暂无租赁记录" }
    }

    @Test
    fun noErrandOrdersToasts() {
        orders("13800000001", "跑腿代购", 3)
        waitFor("reply") { lastToast() == "暂无订单" }
    }

    @Test
    fun expiredLoginOnResumedOrderOpensLogin() {
        logIn("13800000003")
        // With the server's tokens gone, the resume query is refused, which sends the user to
        // LogInActivity and clears the login flag.
        server.state.tokens.clear()
        response(2004, """{"motorcycleType":"跑腿"}""", order())
        waitFor("login") { nextStarted()?.component?.className == LogInActivity::class.java.name }
        assertFalse(BaseApplication.isLogIn())
    }

    @Test
    fun shareTabsListAppointmentThenTimelyOrders() {
        // 7001 is an appointment order and 7002 a timely order already underway. The first tab
        // lists only appointments; the second tab lists only timely orders.
        shareOrder(7001, "appointment", "appointment")
        shareOrder(7002, "timely", "underway", System.currentTimeMillis())
        myOrders()
        assertTrue(visible(a, R.id.order_type_rg))
        assertEquals(listOf(listOf("的盟共享  订单号：GX7001", "待确认")), rows())
        click(a, R.id.order_type_rb2)
        assertEquals(listOf(listOf("的盟共享  订单号：GX7002", "已确认")), rows())
    }

    @Test
    fun shareRowsResumeTheTripOrShowTheCostToPay() {
        val now = System.currentTimeMillis()
        // Both orders are timely and started ten minutes ago; 7003 has also been returned. It is
        // listed first and marked as awaiting payment.
        shareOrder(7002, "timely", "underway", now - 600_000)
        shareOrder(7003, "timely", "returned", now - 600_000, now)
        myOrders()
        click(a, R.id.order_type_rb2)
        assertEquals(listOf(listOf("的盟共享  订单号：GX7003", "待支付"), listOf("的盟共享  订单号：GX7002", "已确认")), rows())
        // Row 1 (7002, underway) resumes the trip. Row 0 (7003, returned) shows its cost in place,
        // without a new screen.
        row(1).performClick()
        waitFor("resume") { lastToast() == "订单已恢复" }
        // The trip intent is kept so its screen can be launched after the cost check.
        val trip = next(ForResponseActivity::class.java)
        row(0).performClick()
        waitFor("cost") { !InitLoginingDlg.isShowing() && text(a, R.id.xingchengzh_f_feiyong_tv) == "费用明细：3.00元，应付3.00元" }
        a = launch(ForResponseActivity::class.java, trip.extras)
        waitFor("trip") { text(a, R.id.yingda_f_zhuangtai_tv) == "行程中" }
        assertEquals("订单号：GX7002", text(a, R.id.yingda_f_dingdan_tv))
        // The running trip's cost can vary in its tenths digit, so a pattern is matched instead of
        // a fixed text.
        assertTrue(text(a, R.id.yingda_f_xinxi_tv).matches(Regex("行程中  费用：3\\.\\d0元")))
    }

    @Test
    fun takenAppointmentOnceCancelledClosesAndIsNotAskedAgain() {
        logIn("13800000003")
        response(2004, """{"motorcycleType":"舒适型"}""", order(5004, "TX201903220004"))
        // Kept so the test can return to this screen after the cancellation screen finishes.
        val response = a
        waitFor("taken") { text(a, R.id.yingda_f_xinxi_tv) == "等待接驾  费用：0.00元" && text(a, R.id.forres_cancellation_tv) == "取消订单" }
        click(a, R.id.forres_cancellation_tv)
        // The click only records the intent, so the cancellation screen is launched with its
        // extras.
        a = launch(CancellationActivity::class.java, next(CancellationActivity::class.java).extras)
        waitFor("reasons") { a.findViewById<ListView>(R.id.cancellation_reason_lv).adapter?.count == 4 }
        click(a, R.id.cancellation_btn)
        waitFor("cancel") { a.isFinishing }
        a = response
        // Resuming makes the response screen query again. It finds the order cancelled, says so
        // and closes.
        reshow(a)
        waitFor("refused") { lastToast() == "订单已取消" }
        // Neither the header nor the status may offer payment for the cancelled order.
        assertFalse((header() + text(a, R.id.yingda_f_zhuangtai_tv)).any { it.contains("支付") })
        assertTrue(a.isFinishing)
        // Eleven seconds of looper time, a short real sleep and an idle give any repeated query
        // time to run. The count of one proves that only the cancellation toast was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Thread.sleep(300)
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun tabsListAppointmentThenTimelyRowsInWords() {
        // Marking 5004 cancelled makes the first tab show its cancelled state.
        server.state.memberOrders.first { it.id == 5004L }.orderStatus = "cancelled"
        orders("13800000003", "专车", 1)
        assertEquals(listOf(listOf("专车  订单号：TX201903220004", "已取消")), rows())
        click(a, R.id.order_type_rb2)
        assertEquals(listOf(listOf("专车  订单号：TX201903120001", "已完成")), rows())
    }

    @Test
    fun otherServiceFirstPageAndUnpaidRowThatStaysUnpaid() {
        orders("13800000003", "代驾", 2)
        assertTrue(visible(a, R.id.order_type_rg))
        // The first tab has no appointments for this service, which shows as a toast instead of
        // rows.
        waitFor("no appointments") { lastToast() == "暂无订单" }
        click(a, R.id.order_type_rb2)
        assertEquals(listOf(listOf("代驾  订单号：DJ201903150002", "待支付")), rows())
        row().performClick()
        idle()
        // Clicking an unpaid row swaps XingChengZhFragment into the same screen; no activity is
        // started.
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.order_type_fragment) is XingChengZhFragment)
        assertEquals("订单号：DJ201903150002  代驾", text(a, R.id.xingchengzh_f_dingdan_tv))
        waitFor("cost") { !InitLoginingDlg.isShowing() && text(a, R.id.xingchengzh_f_feiyong_tv) == "费用明细：39.00元，应付39.00元" }
        waitFor("coupons") { text(a, R.id.xingchengzh_f_youhui_tv).startsWith("优惠券：") }
        click(a, R.id.xingchengzh_f_baojing_bt)
        waitFor("alarm") { lastToast() == "报警信息已提交" }
        // The alarm is stored on the server under the order number shown.
        assertEquals("DJ201903150002", server.state.table("alarms").single()["orderNum"])

        click(a, R.id.xingchengzh_f_zhifubao_bt)
        // The Alipay attempt is answered unpaid, and the result text names the channel.
        waitFor("alipay") { text(a, R.id.xingchengzh_f_jieguo_tv) == "未支付（支付宝：支付未完成）" }
        assertEquals("未支付", lastToast())
        click(a, R.id.xingchengzh_f_weixin_bt)
        val wx = started()
        assertEquals(WXPayEntryActivity::class.java.name, wx.component!!.className)
        // Running WXPayEntryActivity on the started intent delivers WeChat's answer, which here is
        // a cancelled payment.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wx).setup()
        waitFor("wechat") { text(a, R.id.xingchengzh_f_jieguo_tv) == "未支付（取消支付）" }
        assertEquals(listOf("alipay", "wechat"), server.state.table("payments").map { it["channel"] })
        // Both attempts are recorded by channel in order, and order 5002 stays unpaid.
        assertEquals("unpaid", server.state.memberOrders.first { it.id == 5002L }.orderStatus)
    }

    @Test
    fun newOrderWaitsForAnswerAndOffersCancel() {
        logIn("13800000003")
        // Tag 2002 with a start and end point creates a new member order, for member 1003, who is
        // logged in.
        response(2002, """{"serviceTypeId":1,"motorcycleType":"经济型","startPoint":"40.6,117.2","endPoint":"40.7,117.3"}""")
        waitFor("answer") { header() == listOf("等待应答", "取消订单") }
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.response_fragment) is YingDaFragment)
        val made = server.state.memberOrders.last()
        assertEquals(1003L, made.memberInfoId)
        assertEquals("订单号：${made.orderNum}", text(a, R.id.yingda_f_dingdan_tv))
        assertEquals("等待应答", text(a, R.id.yingda_f_zhuangtai_tv))
        click(a, R.id.forres_cancellation_tv)
        val next = nextStarted()!!
        assertEquals(CancellationActivity::class.java.name, next.component!!.className)
        // Cancelling a waiting order opens CancellationActivity with tag 5601 and the new order's
        // id and number.
        assertEquals(5601, next.getIntExtra("CancellationActivityTag", 0))
        assertEquals(made.id, next.getLongExtra("memberOrderId", 0))
        assertEquals(made.orderNum, next.getStringExtra("orderNum"))
    }

    @Test
    fun appointmentOrRefusedOrderClosesWithToast() {
        logIn("13800000003")
        // An appointment order is only created and confirmed, and the screen closes instead of
        // waiting for an answer.
        response(2002, """{"serviceTypeId":1,"startPoint":"39.9,116.4","endPoint":"39.95,116.45","transportWay":"appointment"}""")
        waitFor("appointment") { lastToast() == "预约订单创建成功" }
        assertTrue(a.isFinishing)
        assertEquals("appointment", server.state.memberOrders.last().transportWay)
        // Without an end point the server refuses, and that refusal also closes the screen.
        response(2002, """{"serviceTypeId":1,"startPoint":"39.9,116.4"}""")
        waitFor("refusal") { lastToast() == "请选择目的地" }
        assertTrue(a.isFinishing)
        // An error reply is tried twice more, then told and the screen closes.
        APIService.https = server.mainUrl + "/x"
        response(2002, """{"serviceTypeId":1,"startPoint":"39.9,116.4","endPoint":"39.95,116.45"}""")
        waitFor("failure") { lastToast() == "当前网络异常,无法生成订单,请重试" }
        assertTrue(a.isFinishing)
    }

    @Test
    fun resumedErrandRunsAndComplainsAboutThatOrder() {
        logIn("13800000003")
        response(2004, """{"motorcycleType":"跑腿"}""", order())
        // The header shows the running errand's state, and its right action becomes a more button
        // instead of cancel.
        waitFor("running") { header() == listOf("代购中", "更多") }
        assertEquals("行程中", text(a, R.id.yingda_f_zhuangtai_tv))
        assertTrue(text(a, R.id.yingda_f_xinxi_tv).matches(Regex("行程中  费用：\\d+\\.\\d\\d元")))
        // At least one nearby vehicle and its distance, with two decimals, must be shown.
        waitFor("drivers") { text(a, R.id.yingda_f_fujin_tv).matches(Regex("附近车辆：[1-9]\\d*辆，最近\\d+\\.\\d\\d公里 .+")) }
        click(a, R.id.yingda_f_baojing_bt)
        waitFor("alarm") { lastToast() == "报警信息已提交" }
        assertEquals("PT201903200003", server.state.table("alarms").single()["orderNum"])
        click(a, R.id.forres_cancellation_tv)
        // The more button opens a popup window; its complaint item starts ComplainActivity.
        shadowOf(BaseApplication.insctence).latestPopupWindow!!.contentView.findViewById<View>(R.id.during_pop_tousu_tv).performClick()
        val next = nextStarted()!!
        assertEquals(ComplainActivity::class.java.name, next.component!!.className)
        val o = next.getParcelableExtra<getActualPriceEnt>("getActualPriceIfonEnt")!!
        // The complaint screen gets the order as a parcelable, carrying 5003 and its number.
        assertEquals(listOf<Any?>(5003L, "PT201903200003"), listOf(o.id, o.orderNum))
    }

    /**
     * Opens the cancellation screen for one order as member 1003 and returns the reason list once
     * its four reasons have loaded.
     */
    private fun cancel(id: Long, num: String): ListView {
        logIn("13800000003")
        a = launch(CancellationActivity::class.java, order(id, num).apply { putInt("CancellationActivityTag", 5601) })
        assertEquals(num, text(a, R.id.cancellation_order_tv))
        val list = a.findViewById<ListView>(R.id.cancellation_reason_lv)
        waitFor("reasons") { list.adapter?.count == 4 }
        return list
    }

    @Test
    fun cancelSendsTheChosenReason() {
        cancel(5002, "DJ201903150002")
        click(a, R.id.cancellation_btn)
        // Unpaid order 5002 cannot be cancelled. The server's refusal is shown and the screen
        // stays open.
        waitFor("refusal") { lastToast() == "订单当前状态不可取消" }
        assertFalse(a.isFinishing)
        APIService.https = server.mainUrl + "/x"
        click(a, R.id.cancellation_btn)
        // A 404 reply is shown with its HTTP text, and the screen still stays open.
        waitFor("error reply") { lastToast()?.contains("HTTP 404") == true }
        assertFalse(a.isFinishing)
        APIService.https = server.mainUrl

        val list = cancel(5003, "PT201903200003")
        assertEquals("车辆距离太远", list.adapter.getItem(1))
        // The reason at index 1 is checked, and that exact text is sent and stored with the
        // cancellation.
        list.setItemChecked(1, true)
        click(a, R.id.cancellation_btn)
        waitFor("cancel") { lastToast() == "订单已取消" }
        assertTrue(a.isFinishing)
        assertEquals("cancelled", server.state.memberOrders.first { it.id == 5003L }.orderStatus)
        assertEquals("车辆距离太远", server.state.table("cancels").single()["reason"])
    }

    @Test
    fun complaintSendsTextThenPhotos() {
        logIn("13800000003")
        a = launch(ComplainActivity::class.java, bundle("getActualPriceIfonEnt" to getActualPriceEnt(5003, "跑腿", "PT201903200003")))
        assertEquals("PT201903200003", text(a, R.id.complain_order_tv))
        click(a, R.id.complain_submit_btn)
        // An empty complaint is refused at once, with no wait.
        assertEquals("请输入投诉内容", lastToast())
        // Registers a content provider for the media authority, so the picked image URI can be
        // read.
        Robolectric.setupContentProvider(HelpCentreTest.Gallery::class.java, "media")
        click(a, R.id.complain_photo_btn)
        val pick = shadowOf(a).nextStartedActivityForResult
        // The picker result returns one image URI, and the counter shows 1.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        assertEquals("1", text(a, R.id.complain_photo_tv))
        a.findViewById<EditText>(R.id.complain_content_et).setText("司机绕路")
        APIService.https = server.mainUrl + "/x"
        click(a, R.id.complain_submit_btn)
        // The 404 reply keeps the screen open with the text already entered, so the retry below
        // resends it.
        waitFor("error reply") { lastToast()?.contains("HTTP 404") == true }
        assertFalse(a.isFinishing)
        APIService.https = server.mainUrl
        click(a, R.id.complain_submit_btn)
        waitFor("upload") { lastToast() == "图片已上传" }
        assertTrue(a.isFinishing)
        val saved = server.state.table("complaints").single()
        assertEquals(listOf<Any?>(5003L, "PT201903200003", "司机绕路"), listOf(saved["memberOrderId"], saved["orderNum"], saved["content"]))
        // The saved complaint holds the order, the text and a picture URL, which shows the photo
        // was uploaded after the text.
        assertTrue(saved.containsKey("pictureUrl1"))
    }
}
