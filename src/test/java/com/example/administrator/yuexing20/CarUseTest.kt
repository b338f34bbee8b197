/*
 * Drives the shared-car trip screens against the stub server through the helpers of
 * AppTestSupport, then checks both what the screens show and the car and order records in
 * server.state. Most tests start from book(), which creates a booking, and then open the
 * car-in-use screen (base tag 9) or the home's trip panel. Button presses are checked through the
 * toast each one raises, and the server is then checked for lock, arm or order-status changes. A
 * started activity never runs by itself, so each test relaunches it from the captured intent's
 * extras. Tests that need a new server round trip call reshow.
 */
package com.example.administrator.yuexing20

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.ListView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheFragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_HuanChe_Q_Fragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_XingChengFragment
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.TingCheChangListener
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J11 car in use (GX_YongCheFragment, Gx_XingChengFragment), J9 booking by appointment, J12 the return area and the booking's cancel. */
class CarUseTest : AppTestSupport() {
    /**
     * Car 1's position as "latitude,longitude". The screens print it in their position line, and
     * the return button passes it on as the return area's centre.
     */
    private val car1At = "39.912000,116.404000"

    /**
     * Opens the car-in-use screen for a booking. The `!!` makes the test fail at once if the
     * booking reply has no car or no order.
     */
    private fun useScreen(d: GongXiangBaseEnt) = base(9, "shareCar" to d.shareCar!!, "ShareCarOrder" to d.shareCarOrder!!)

    /**
     * Opens the return area directly with tag 2009 and the same extras the return button would
     * send. Tests that use it don't need a trip screen first.
     */
    private fun returnArea(center: String, shareCarId: Long) = launch(ForResponseActivity::class.java,
            bundle("ForResponseActivityTag" to 2009, "center" to center, "shareCarId" to shareCarId))

    @Test
    fun carInUseUnlocksArmsFindsAndIsReturnedInAnArea() {
        val d = book()
        val a = useScreen(d)
        // The position arrives after a server reply, so the test polls for it instead of reading
        // it right away.
        waitFor("car position") { text(a, R.id.gx_yongche_f_weizhi_tv) == "车辆位置：$car1At" }
        assertTrue(texts(a.findViewById(R.id.gongxiang_a_fragment)).containsAll(listOf("即时用车",
                "订单号：${d.shareCarOrder!!.orderNum}", "北汽EC3-白色-4座  京A·D1234")))
        // This car record is read again after each click, so each assertion sees the server's
        // state after that command.
        val car = server.state.car(1)!!
        click(a, R.id.gx_yongche_f_kaisuo_bt)
        toast("开锁成功")
        assertFalse(car.locked)
        click(a, R.id.gx_yongche_f_shefang_bt)
        toast("已设防")
        assertTrue(car.armed)
        click(a, R.id.gx_yongche_f_chefang_bt)
        toast("已撤防")
        assertFalse(car.armed)
        click(a, R.id.gx_yongche_f_xunche_bt)
        toast("车辆已鸣笛闪灯")

        // Pressing return doesn't finish the trip. It only starts the return-area screen, whose
        // intent is checked field by field below.
        click(a, R.id.gx_yongche_f_huanche_bt)
        val area = nextStarted()!!
        assertEquals(ForResponseActivity::class.java.name, area.component!!.className)
        assertEquals(2009, area.getIntExtra("ForResponseActivityTag", 0))
        assertEquals(car1At, area.getStringExtra("center"))
        assertEquals(1L, area.getLongExtra("shareCarId", 0))
        // The captured intent isn't run by the test framework, so the screen is launched again
        // from the same extras.
        val r = launch(ForResponseActivity::class.java, area.extras)
        waitFor("parks") { text(r, R.id.gx_huan_che_q_chechangming_tv) == "王府井停车场" }
        click(r, R.id.gx_huan_che_q_huanchedian_bt)
        // When the car is inside the nearest park's area, the return area reports success and
        // closes itself.
        toast("车辆在王府井还车区内，可以还车")
        assertTrue(r.isFinishing)

        // Bringing the trip screen back triggers a new query. Its success toast comes before the
        // confirm button can be used.
        reshow(a)
        assertTrue(visible(a, R.id.gx_yongche_f_queren_bt))
        toast("查询成功")
        click(a, R.id.gx_yongche_f_queren_bt)
        toast("还车成功")
        assertEquals("returned", server.state.shareOrders[0].status)
        // Confirming the return closes the car-in-use screen as well as marking the order
        // returned.
        assertTrue(a.isFinishing)
    }

    @Test
    fun appointmentBookedOnTheDetailsScreenShowsItsTime() {
        logIn()
        val a = details("SN0001", 1)
        // Booking from the details screen swaps that same activity over to the car-in-use
        // fragment, so no new activity is launched.
        click(a, R.id.gx_xiangqing_yuyue_tv)
        waitFor("car in use") { shown(a) is GX_YongCheFragment }
        val o = server.state.shareOrders[0]
        assertEquals("appointment", o.status)
        waitFor("car position") { text(a, R.id.gx_yongche_f_weizhi_tv) == "车辆位置：$car1At" }
        // An appointment order shows the appointment label, and the time line appears only for
        // this kind of order.
        assertEquals("预约用车", text(a, R.id.gx_yongche_f_leixing_tv))
        assertTrue(visible(a, R.id.gx_yongche_f_shijian_tv))
        // The printed time comes from the server's order, so a change to the stored appointment
        // time shows up here.
        assertEquals("预约时间：${o.appointmentTime}", text(a, R.id.gx_yongche_f_shijian_tv))
    }

    @Test
    fun tripPanelOnHomeReturnsTheCarThenOffersPayment() {
        val d = book()
        val main = launch(MainActivity::class.java)
        // While a booking is open, the home puts the trip panel in the car-sharing container in
        // place of the idle car list.
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        waitFor("car position") { text(main, R.id.gx_xingcheng_f_weizhi_tv) == "车辆位置：$car1At" }
        assertTrue(texts(main.findViewById(R.id.car_sharing_con_rl)).containsAll(listOf("即时用车",
                "订单号：${d.shareCarOrder!!.orderNum}", "北汽EC3-白色-4座  京A·D1234")))
        // The pay button stays hidden until the order is returned.
        assertFalse(visible(main, R.id.gx_xingcheng_f_zhifu_bt))
        click(main, R.id.gx_xingcheng_f_kaisuo_bt)
        toast("开锁成功")
        assertFalse(server.state.car(1)!!.locked)
        // Once unlocked, the booking can't be cancelled any more.
        click(main, R.id.gx_xingcheng_f_quxiao_bt)
        // The cancel button starts CancellationActivity, and next() finds that intent so its
        // extras can be used to launch it.
        val c = launch(CancellationActivity::class.java, next(CancellationActivity::class.java).extras)
        click(c, R.id.cancellation_btn)
        toast("车辆已开锁，不能取消订单")
        // The refused cancel leaves the form open and the order underway on the server.
        assertFalse(c.isFinishing)
        assertEquals("underway", server.state.shareOrders[0].status)

        click(main, R.id.gx_xingcheng_f_huanche_bt)
        val area = nextStarted()!!
        assertEquals(2009, area.getIntExtra("ForResponseActivityTag", 0))
        assertEquals(car1At, area.getStringExtra("center"))
        // The return-area screen is never opened here. Showing the home again is enough for the
        // panel to query and offer the confirm button.
        reshow(main)
        toast("查询成功")
        assertTrue(visible(main, R.id.gx_xingcheng_f_queren_bt))
        click(main, R.id.gx_xingcheng_f_queren_bt)
        toast("还车成功")
        assertEquals("returned", server.state.shareOrders[0].status)
        // After the return the panel hides its car controls and shows the pay button in their
        // place.
        assertFalse(visible(main, R.id.gx_xingcheng_f_yongche_ll))
        assertTrue(visible(main, R.id.gx_xingcheng_f_zhifu_bt))

        // Payment opens ForResponseActivity with tag 2007. The order goes with it both as JSON
        // (memberOrderId, orderNum) and as a parcelable ShareCarOrder, and both must match the
        // booking.
        click(main, R.id.gx_xingcheng_f_zhifu_bt)
        val pay = nextStarted()!!
        assertEquals(ForResponseActivity::class.java.name, pay.component!!.className)
        assertEquals(2007, pay.getIntExtra("ForResponseActivityTag", 0))
        val json = JSONObject(pay.getStringExtra("saveMemberOrdeJson"))
        assertEquals(d.shareCarOrder!!.id, json.getLong("memberOrderId"))
        assertEquals(d.shareCarOrder!!.orderNum, json.getString("orderNum"))
        assertEquals(d.shareCarOrder!!.orderNum, pay.getParcelableExtra<ShareCarOrder>("shareCarOrder")!!.orderNum)
    }

    @Test
    fun bookingIsCancelledWithAReasonAndTheCarIsListedAgain() {
        val d = book()
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        val a = useScreen(d)
        click(a, R.id.gx_yongche_f_quxiao_bt)
        val i = next(CancellationActivity::class.java)
        // The cancel request carries tag 5600, which the booking screen later gets back along with
        // the result.
        assertEquals(5600, i.getIntExtra("CancellationActivityTag", 0))
        val c = launch(CancellationActivity::class.java, i.extras)
        val lv = c.findViewById<ListView>(R.id.cancellation_reason_lv)
        // The reasons and the daily count load separately, so the test waits for both: the list
        // holds 4 reasons and the count text is filled.
        waitFor("reasons and count") { lv.adapter?.count == 4 && text(c, R.id.cancellation_count_tv).isNotEmpty() }
        assertEquals(listOf(d.shareCarOrder!!.orderNum, "今日已取消 0/3 次", "车辆距离太远"),
                listOf(text(c, R.id.cancellation_order_tv), text(c, R.id.cancellation_count_tv), lv.adapter.getItem(1)))
        // The reason at position 1 is checked and becomes the reason sent to the server.
        lv.setItemChecked(1, true)
        // An unknown path on the API base makes the cancel call fail with HTTP 404. The form has
        // to show the error and stay open for a retry.
        APIService.httpsGongXiang = server.shareCarUrl + "/x"
        click(c, R.id.cancellation_btn)
        waitFor("error reply") { lastToast()?.contains("HTTP 404") == true }
        assertFalse(c.isFinishing)
        // With the real base restored, the same button press succeeds and the form finishes.
        APIService.httpsGongXiang = server.shareCarUrl
        click(c, R.id.cancellation_btn)
        waitFor("cancelled") { c.isFinishing }
        assertEquals("订单已取消", lastToast())
        // single() also proves the failed attempt stored no cancel record.
        assertEquals("车辆距离太远", server.state.table("cancels").single()["reason"])
        // The result closes the booking screen; the home is idle again and the car listed.
        shadowOf(a).receiveResult(i, shadowOf(c).resultCode, null)
        assertTrue(a.isFinishing)
        reshow(main)
        // With no open booking left, the home container goes back to the idle CarSharingFragment.
        waitFor("idle home") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is CarSharingFragment }
        assertEquals("free", server.state.car(1)!!.status)
        val list = base(0)
        // The car list (base tag 0) must hold 4 cars again, car 1 among them, now that its status
        // is free.
        waitFor("cars") { list.findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv).adapter!!.itemCount == 4 }
    }

    @Test
    fun returnedUnpaidOrderOffersPaymentOnTheHome() {
        val d = book()
        // The return is made straight through the API before the app starts, so the home must
        // rebuild the returned state from the server alone.
        assertEquals(200, api("/affirmReturnCar", JSONObject().put("shareCarOrderId", d.shareCarOrder!!.id)).getInt("code"))
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        assertTrue(visible(main, R.id.gx_xingcheng_f_zhifu_bt))
        assertFalse(visible(main, R.id.gx_xingcheng_f_yongche_ll))
    }

    @Test
    fun maintenanceTaskOpensCarInUseOnItsCar() {
        // This account has a maintenance task. The home opens car in use (tag 9) on its own, with
        // no booking by the member.
        logIn("13800000004")
        launch(MainActivity::class.java)
        val use = started()
        assertEquals(9, use.getIntExtra("GongXiangBaseActivityTag", 0))
        val a = launch(GongXiangBaseActivity::class.java, use.extras)
        waitFor("car position") { text(a, R.id.gx_yongche_f_weizhi_tv) == "车辆位置：39.890000,116.370000" }
        // The task's order number and car 4's position stand in for a member's order in the same
        // fragment.
        assertEquals("订单号：WX20190001", text(a, R.id.gx_yongche_f_dingdan_tv))
        click(a, R.id.gx_yongche_f_kaisuo_bt)
        toast("开锁成功")
        // Unlocking still acts on the task's car, car 4, through the same command as a member's
        // car.
        assertFalse(server.state.car(4)!!.locked)
    }

    @Test
    fun returnOutsideEveryAreaIsRefusedAndAnExpiredSessionGoesToLogin() {
        // Car 3 sits outside every return area, so both the map check and the server's confirm
        // must refuse.
        val d = book(3)
        val a = useScreen(d)
        waitFor("car position") { text(a, R.id.gx_yongche_f_weizhi_tv) == "车辆位置：39.925000,116.420000" }
        click(a, R.id.gx_yongche_f_huanche_bt)
        val r = launch(ForResponseActivity::class.java, nextStarted()!!.extras)
        // Here the test only waits for the park panel to appear, since the nearest park's name
        // isn't checked.
        waitFor("parks") { visible(r, R.id.gx_huanche_q_tingchechang_ll) }
        click(r, R.id.gx_huan_che_q_huanchedian_bt)
        toast("车辆不在还车区域内，请在还车区域内还车")
        // A refused check leaves the area screen open.
        assertFalse(r.isFinishing)

        reshow(a)
        toast("查询成功")
        // The confirm button is offered after the query, but the server refuses it, so the order
        // stays underway and the screen open.
        click(a, R.id.gx_yongche_f_queren_bt)
        toast("请在还车区域内还车")
        assertEquals("underway", server.state.shareOrders[0].status)
        assertFalse(a.isFinishing)

        // Clearing the server's tokens makes the next call answer as an expired session. The app
        // then opens login and blanks its stored token.
        server.state.tokens.clear()
        click(a, R.id.gx_yongche_f_kaisuo_bt)
        assertEquals(LogInActivity::class.java.name, started().component!!.className)
        assertEquals("", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
    }

    @Test
    fun returnAreaShowsTheNearestParkAndAnotherOneTappedOnTheMap() {
        logIn()
        val r = returnArea(car1At, 1)
        waitFor("nearest park") { text(r, R.id.gx_huan_che_q_chechangming_tv) == "王府井停车场" }
        // The free-space count and the "nearby return points" title come from the nearest park in
        // the reply.
        assertEquals("空车位数：12", text(r, R.id.gx_huan_che_q_cheweishu_tv))
        assertEquals("附近还车点", text(r, R.id.forres_tv))
        // A second after the list came, the nearest park is marked and shown again.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The query toast must have been shown at least twice: once for the list and once more
        // when the nearest park is marked.
        waitFor("marked park") { shownCount("查询成功") >= 2 }
        val map = r.findViewById<TextureMapView>(R.id.forres_map).map
        // The nearby parks are drawn as markers that carry their park.
        fun tap(sn: String) {
            map.performMarkerClick(map.overlays.filterIsInstance<Marker>()
                .first { it.extraInfo?.getParcelable<ParkListEnt>("ParkListEnt")?.sn == sn })
            idle()
        }
        tap("P0002")
        // Tapping a park shows its name and free spaces and moves the map centre to that park's
        // latitude.
        waitFor("tapped park") { text(r, R.id.gx_huan_che_q_chechangming_tv) == "西单停车场" }
        assertEquals("空车位数：5", text(r, R.id.gx_huan_che_q_cheweishu_tv))
        assertEquals(39.907, map.mapStatus!!.target!!.latitude, 1e-9)
        tap("P0004")
        // A disabled park shows the not-enabled label in place of its name, with 0 free spaces.
        waitFor("disabled park") { text(r, R.id.gx_huan_che_q_chechangming_tv) == "该停车场未启用" }
        assertEquals("空车位数：0", text(r, R.id.gx_huan_che_q_cheweishu_tv))

        // Back to my position at the next fix.
        click(r, R.id.gx_huan_che_replacing_iv)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // After a second of idling, the map centre is the location the test environment reports,
        // not the car's position.
        assertEquals(39.9087, map.mapStatus!!.target!!.latitude, 1e-9)
        assertEquals(116.3975, map.mapStatus!!.target!!.longitude, 1e-9)
    }

    @Test
    fun returnAreaCallsBackOnTheMainThreadAndNotOnceLeft() {
        logIn()
        // Collects, for every selection or recentre callback, whether it ran on the main looper.
        val onMain = ArrayList<Boolean>()
        val rec = object : TingCheChangListener {
            override fun onChengListener(parkList: List<ParkListEnt>) {}
            override fun onChengXuanZhongListener(parkListEnt: ParkListEnt) { onMain.add(Looper.myLooper() == Looper.getMainLooper()) }
            override fun onChengCenterListener(center: String?) { onMain.add(Looper.myLooper() == Looper.getMainLooper()) }
            override fun onChengCenterListener() {}
        }
        for (leave in listOf(false, true)) {
            // A new static instance is set before each launch, so the listener lands on the
            // fragment this activity attaches.
            Gx_HuanChe_Q_Fragment.insctence = Gx_HuanChe_Q_Fragment()
            // Tag 2010 opens the return area in its recentring mode, which calls
            // onChengCenterListener.
            val r = launch(ForResponseActivity::class.java, bundle("ForResponseActivityTag" to 2010, "center" to car1At, "shareCarId" to 1L))
            val f = Gx_HuanChe_Q_Fragment.insctence.apply { onChengListener = rec }
            waitFor("nearest park") { text(r, R.id.gx_huan_che_q_chechangming_tv) == "王府井停车场" }
            // In the second pass the fragment is removed once the list is in, so none of its
            // pending work may call back.
            if (leave) r.supportFragmentManager.beginTransaction().remove(f).commitNow()
            // The real-time sleep lets work on background threads finish. Idling the main looper
            // afterwards runs what those threads posted.
            Thread.sleep(1500)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        // The recentre (2010) and the nearest park's mark come on the main thread, and none once the screen is gone.
        assertEquals(listOf(true, true), onMain)
    }

    @Test
    fun expiredSessionOnTheReturnAreaGoesToLogin() {
        logIn()
        server.state.tokens.clear()
        // The first request of the return area already meets the expired session, so login opens
        // without any click.
        returnArea(car1At, 1)
        assertEquals(LogInActivity::class.java.name, started().component!!.className)
        assertEquals("", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
    }

    @Test
    fun returnAreaWithNoParkNearbySaysSo() {
        logIn()
        // No park lies near these coordinates. The screen says so and hides both the park panel
        // and the recentre button.
        val r = returnArea("31.230000,121.470000", 1)
        toast("周边暂无停车场")
        assertFalse(visible(r, R.id.gx_huanche_q_tingchechang_ll))
        assertFalse(visible(r, R.id.gx_huan_che_replacing_iv))
    }
}
