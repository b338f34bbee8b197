/*
 * Drives the share-car screens against the ApiStubServer: the car list and map, car details with
 * price rules, the return-point search and booking. Each test logs a member in and launches a
 * screen with the tag extras it reads. It then polls the main looper for replies and checks texts,
 * toasts, the next started screen and the server's state. Several tests change that state first to
 * reach error paths, by booking every car, clearing tokens or removing rules.
 */
package com.example.administrator.yuexing20

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.GX_CheXiangqingFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YanZhengFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheTuFragment
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J5 car list, J6 car map, J8 car details and price rules, J9 booking. */
class BookingTest : AppTestSupport() {
    /**
     * Opens ForResponseActivity with tag 2008. As the tests below show, shareCarTag 2700 shows the
     * car passed in the shareCar extra, and 2701 finds the nearest car itself; saveMemberOrdeJson
     * gets an empty JSON object.
     */
    private fun carMap(shareCarTag: Int, vararg extras: Pair<String, Any>) = launch(ForResponseActivity::class.java,
            bundle("ForResponseActivityTag" to 2008, "shareCarTag" to shareCarTag, "saveMemberOrdeJson" to "{}", *extras))

    @Test
    fun carListOpensMapWithChosenCar() {
        logIn()
        val a = base(0)
        val rv = a.findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv)
        // The rows appear only after the reply arrives, so the item count is polled until all four
        // are there.
        waitFor("cars") { rv.adapter!!.itemCount == 4 }
        assertEquals("车源列表", text(a, R.id.gongxiang_title_tv))
        val first = rows(rv)[0]
        assertTrue(texts(first).containsAll(listOf("北汽EC3-白色-4座", "京A·D1234", "电量86%", "约260km")))
        // Tapping the first row's detail icon finishes the list and starts the map with tag 2008,
        // shareCarTag 2700 and the tapped car.
        click(first, R.id.gongxiang_lb_f_xiangqing_iv)
        assertTrue(a.isFinishing)
        val map = next(ForResponseActivity::class.java)
        assertEquals(2008, map.getIntExtra("ForResponseActivityTag", 0))
        assertEquals(2700, map.getIntExtra("shareCarTag", 0))
        assertEquals("SN0001", map.getParcelableExtra<ShareCar>("shareCar")!!.shareCar!!.sn)
    }

    @Test
    fun homeKeepsTheDeviceFixAndServiceForTheCarList() {
        // The device stands by car 4, away from the stand-in's own centre.
        System.setProperty("baidu.location.latitude", "39.89")
        System.setProperty("baidu.location.longitude", "116.37")
        try {
            logIn()
            // The home screen's list button only records a start, so the test launches
            // GongXiangBaseActivity itself with the recorded extras.
            click(launch(MainActivity::class.java), R.id.car_sharing_f_liebiao_iv)
            val rv = launch(GongXiangBaseActivity::class.java, next(GongXiangBaseActivity::class.java).extras)
                    .findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv)
            // With the device fix next to car 4, the list puts that car first, so 京C·73309 must be
            // in row 0.
            waitFor("nearest car first") { rv.adapter!!.itemCount == 4 && texts(rows(rv)[0]).contains("京C·73309") }
            // The service type chosen on the home screen is kept in BaseApplication for the list.
            assertEquals(4L, BaseApplication.tabServiceTypeTag)
        } finally {
            // These are cleared in finally, so the forced location and the cached fix do not leak
            // into later tests even when an assertion fails.
            System.clearProperty("baidu.location.latitude")
            System.clearProperty("baidu.location.longitude")
            BaseApplication.bdLocation = null
        }
    }

    @Test
    fun carListWithoutFreeCarsToasts() {
        logIn()
        // With every car booked, the list reply has no car, and the screen reports that with a
        // toast.
        server.state.cars.forEach { it.status = "booked" }
        base(0)
        waitFor("toast") { toasted("附近暂无可用车辆") }
    }

    @Test
    fun carListWithExpiredSessionOpensLogin() {
        logIn()
        // Clearing the server's tokens makes the stored token invalid; the screen then logs the
        // member out and opens LogInActivity.
        server.state.tokens.clear()
        base(0)
        waitFor("login") { !BaseApplication.isLogIn() }
        next(LogInActivity::class.java)
    }

    @Test
    fun carMapShowsChosenCarAndOpensItsDetails() {
        logIn()
        // The car's coordinatePoint "39.912,116.404" becomes the pickup text, with six decimals.
        val car = ShareCar(coordinatePoint = "39.912,116.404", shareCar = ShareCarX(id = 1, sn = "SN0001"))
        val a = carMap(2700, "shareCar" to car)
        val map = a.findViewById<TextureMapView>(R.id.forres_map).map
        // Waits for four overlays on the map and the chosen car's pickup text together, because
        // they arrive on their own timing.
        waitFor("markers and pickup") { map.overlays.size == 4 && text(a, R.id.gx_yongche_tu_tv) == "取车：39.912000,116.404000" }
        // The my-location layer carries the device fix, latitude 39.9087, compared to within 1e-9.
        assertEquals(39.9087, map.locationData!!.latitude, 1e-9)
        assertEquals(listOf("我要用车", "列表"), listOf(text(a, R.id.forres_tv), text(a, R.id.forres_cancellation_tv)))
        // Tapping the car row's detail icon opens the details screen: tag 5 with the car's sn and
        // id.
        click(rows(a.findViewById(R.id.gx_yongche_tu_rlv))[0], R.id.gongxiang_lb_f_xiangqing_iv)
        val details = next(GongXiangBaseActivity::class.java)
        assertEquals(5, details.getIntExtra("GongXiangBaseActivityTag", 0))
        assertEquals("SN0001", details.getStringExtra("sn"))
        assertEquals(1L, details.getLongExtra("shareCarId", 0))
    }

    @Test
    fun carMapLeftBeforeItsPickupAddressArrives() {
        logIn()
        val a = carMap(2700, "shareCar" to ShareCar(coordinatePoint = "39.912,116.404", shareCar = ShareCarX(id = 1, sn = "SN0001")))
        val f = GX_YongCheTuFragment.insctence
        // The map shows again (its pickup address is asked for) and is left before the answer.
        with(a.supportFragmentManager) {
            // commitNow runs each step at once, so all three steps finish before the looper can
            // deliver the pickup address reply.
            beginTransaction().detach(f).commitNow()
            beginTransaction().attach(f).commitNow()
            beginTransaction().remove(f).commitNow()
        }
        // Idling delivers anything queued for the removed fragment; the test passes only if that
        // throws nothing and the fragment stays removed.
        idle()
        assertFalse(f.isAdded)
    }

    @Test
    fun oneTapMapShowsNearestCarAndListHeaderOpensList() {
        logIn()
        val a = carMap(2701)
        // With 2701 no car is passed in; the screen's single row is the nearest free car, with the
        // same pickup text.
        waitFor("nearest car") { text(a, R.id.gx_yongche_tu_tv) == "取车：39.912000,116.404000" }
        assertEquals(1, a.findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).adapter!!.itemCount)
        // The header's list button opens the car list, tag 0.
        click(a, R.id.forres_cancellation_tv)
        assertEquals(0, next(GongXiangBaseActivity::class.java).getIntExtra("GongXiangBaseActivityTag", -1))
    }

    @Test
    fun oneTapMapWithoutFreeCarsHidesPanel() {
        logIn()
        // With every car booked, both requests come back empty, each with its own toast; the car
        // panel is hidden and no overlay is drawn.
        server.state.cars.forEach { it.status = "booked" }
        val a = carMap(2701)
        waitFor("both replies") { toasted("附近暂无可用车辆") && toasted("周边暂无共享汽车") }
        assertEquals(View.GONE, a.findViewById<View>(R.id.gx_yongche_tu_ll).visibility)
        assertEquals(0, a.findViewById<TextureMapView>(R.id.forres_map).map.overlays.size)
    }

    @Test
    fun carDetailsShowCarRulesAndRuleDetail() {
        logIn()
        val a = details("SN0002", 2)
        assertEquals("车辆详情", text(a, R.id.gongxiang_title_tv))
        assertTrue(text(a, R.id.gx_che_xiangqing_chengxing_tv).startsWith("大众朗逸-蓝色-5座  |  距您"))
        assertEquals(listOf("京B·58231", "油量38L", "约520km"), listOf(R.id.gx_che_xiangqing_chepai_iv,
                R.id.gx_che_xiangqing_xuhang_tv, R.id.gx_che_xiangqing_xuhangliang_tv).map { text(a, it) })
        val rv = a.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv)
        // Reads each rule row's check box; only one of them may be checked.
        fun checked() = rows(rv).map { it.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked).isChecked }
        assertEquals(listOf("分时计费 0.50元/分钟 + 1.00元/公里", "夜间套餐 39元起步 + 0.80元/公里"),
                rows(rv).map { text(it, R.id.gx_che_xiangqing_jifei_tv) })
        // The first rule starts checked, and tapping the second rule's text moves the check to it.
        assertEquals(listOf(true, false), checked())
        click(rows(rv)[1], R.id.gx_che_xiangqing_jifei_tv)
        assertEquals(listOf(false, true), checked())
        click(rows(rv)[1], R.id.gx_cheng_xq_guize_tv)
        val cost = next(CostDetailsActivity::class.java)
        // With no booking yet, the rule detail is opened with tag 6602, orderId -1, and rule and
        // car ids of 2.
        assertEquals(6602, cost.getIntExtra("CostDetailsActivityTag", 0))
        assertEquals(listOf(-1L, 2L, 2L), listOf("orderId", "ruleId", "shareCarId").map { cost.getLongExtra(it, 0) })
        val c = launch(CostDetailsActivity::class.java, cost.extras)
        waitFor("rule title") { text(c, R.id.cost_details_rule_tv) == "夜间套餐 39元起步 + 0.80元/公里" }
        // Before booking: the rule's estimate (an hour and 10 km), and no order asked for.
        waitFor("estimate") { text(c, R.id.cost_details_amount_tv) == "47.00" }
        // 39 base plus 10.00 km at 0.80 per km gives the 47.00 above; the time is 60 minutes.
        assertEquals(listOf("60", "10.00"), listOf(text(c, R.id.cost_details_time_tv), text(c, R.id.cost_details_mileage_tv)))
        // settle gives any order request time to answer; no "未查询到订单" toast means none was made.
        settle()
        assertFalse(toasted("未查询到订单"))
    }

    @Test
    fun carDetailsWithExpiredSessionOpenLogin() {
        logIn()
        server.state.tokens.clear()
        // The same expired-session path as the list: details logs out and opens LogInActivity.
        base(5, "sn" to "SN0002", "shareCarId" to 2L)
        waitFor("login") { !BaseApplication.isLogIn() }
        next(LogInActivity::class.java)
    }

    @Test
    fun returnPointOpensReturnAreaAroundIt() {
        logIn()
        val a = details("SN0002", 2)
        // The return-point row starts SearchActivity for a result, with tag 1003.
        click(a, R.id.gx_che_xiangqing_f_ll)
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, req.intent.component!!.className)
        assertEquals(1003, req.intent.getIntExtra("SearchActivityTag", 0))
        val s = launch(SearchActivity::class.java, req.intent.extras)
        val lat = s.findViewById<EditText>(R.id.search_latitude_et)
        // An empty latitude is refused with a toast, and the search stays open.
        lat.setText("")
        click(s, R.id.search_ok_btn)
        assertEquals("请输入还车点位置", lastToast())
        lat.setText("39.9")
        s.findViewById<EditText>(R.id.search_longitude_et).setText("116.4")
        click(s, R.id.search_ok_btn)
        // The search result is handed back by hand. Details then opens the return area with tag
        // 2010, car 2, centred on the entered point.
        shadowOf(a).receiveResult(req.intent, shadowOf(s).resultCode, shadowOf(s).resultIntent)
        val area = next(ForResponseActivity::class.java)
        assertEquals(2010, area.getIntExtra("ForResponseActivityTag", 0))
        assertEquals(2L, area.getLongExtra("shareCarId", 0))
        assertEquals("39.9,116.4", area.getStringExtra("center"))
    }

    @Test
    fun verifiedMemberBooksNowButNotASecondCar() {
        logIn()
        val a = details("SN0002", 2)
        // Checks the second rule (id 2), then books the car for immediate use.
        click(rows(a.findViewById(R.id.gx_che_xiangqing_jifei_rlv))[1], R.id.gx_che_xiangqing_jifei_tv)
        click(a, R.id.gx_xiangqing_zhuanche_tv)
        waitFor("timely order") { shown(a) is GX_YongCheFragment }
        // single() also asserts that the server holds exactly one order.
        val o = server.state.shareOrders.single()
        assertEquals(listOf("timely", "underway", 2L), listOf(o.transportWay, o.status, o.ruleId))
        val v = shown(a)!!.view!!
        assertEquals(listOf("即时用车", "订单号：${o.orderNum}"), listOf(text(v, R.id.gx_yongche_f_leixing_tv), text(v, R.id.gx_yongche_f_dingdan_tv)))
        // An immediate booking has no appointment time, so the time line is hidden.
        assertEquals(View.GONE, v.findViewById<View>(R.id.gx_yongche_f_shijian_tv).visibility)

        // Back on the details, a second booking is refused while the first is open.
        a.onBackPressed()
        // Waits for the details fragment to show its two rules again after back.
        waitFor("details again") { (shown(a) as? GX_CheXiangqingFragment)?.view?.findViewById<RecyclerView>(R.id.gx_che_xiangqing_jifei_rlv)?.adapter?.itemCount == 2 }
        // The appointment button is refused while the first order is open, and the details stay
        // shown.
        click(a, R.id.gx_xiangqing_yuyue_tv)
        waitFor("refusal") { toasted("您有未完成的订单") }
        assertTrue(shown(a) is GX_CheXiangqingFragment)
        // With the order, the rule's detail gives that order's cost (39 base, no km yet), not the estimate.
        click(rows(a.findViewById(R.id.gx_che_xiangqing_jifei_rlv))[1], R.id.gx_cheng_xq_guize_tv)
        val c = launch(CostDetailsActivity::class.java, next(CostDetailsActivity::class.java).extras)
        waitFor("order's cost") { text(c, R.id.cost_details_amount_tv) == "39.00" && text(c, R.id.cost_details_mileage_tv) == "0.00" }
    }

    @Test
    fun carWithoutRulesCannotBeBooked() {
        logIn()
        // Clearing car 2's rules makes the rule reply empty, which adds a third toast, so details
        // waits for three.
        server.state.car(2)!!.ruleIds.clear()
        val a = details("SN0002", 2, 3)
        assertTrue(toasted("暂未查询到计价规则"))
        // Booking without a checked rule only shows a toast, and no order reaches the server.
        click(a, R.id.gx_xiangqing_zhuanche_tv)
        assertEquals("请选择计价规则", lastToast())
        assertTrue(server.state.shareOrders.isEmpty())
    }

    @Test
    fun memberUnderReviewIsSentToVerification() {
        // This member's verification is not complete on the server, so booking goes to the
        // verification screen instead of making an order.
        logIn("13800000003")
        val a = details("SN0001", 1)
        click(a, R.id.gx_xiangqing_zhuanche_tv)
        waitFor("verification") { shown(a) is GX_YanZhengFragment && text(a, R.id.jiashizheng_tv) == "审核中" }
        // The verification fragment gets tag 6201 and the car id in its arguments.
        val args = shown(a)!!.arguments!!
        assertEquals(6201, args.getInt("GX_YanZhengFragmentTag"))
        assertEquals(1L, args.getLong("shareCarId"))
        assertEquals("用车认证", text(a, R.id.gongxiang_title_tv))
        assertEquals(listOf("已认证", "未缴纳", "押金缴纳"), listOf(R.id.shenfenrenzheng_tv, R.id.yajin_tv,
                R.id.gx_yanzheng_yanjin_tv).map { text(a, it) })
        // The row under review cannot be tapped, and no order was made.
        assertFalse(a.findViewById<View>(R.id.gx_yanzheng_jiashirenzheng_ll).isClickable)
        assertTrue(server.state.shareOrders.isEmpty())
    }
}
