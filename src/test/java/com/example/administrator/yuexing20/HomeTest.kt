/*
 * Drives the launcher home and the share-car map screens under Robolectric, then checks the
 * intents they start, their toasts and the test server's state. Each test logs in or books first,
 * because the screens read the stored session and the server's share orders. Trip tests change
 * `server.state` and call `reshow`, so the activity's resume path queries the server again. The
 * navigation tests read the last route given to the Baidu route plan manager. The lost-fix test
 * sets system properties and must clear them in `finally`, so that later tests get a location
 * again.
 */
package com.example.administrator.yuexing20

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_XingChengFragment
import com.example.administrator.yuexing20.fragment.fragment.KeFuFragment
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DaoHangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J3 status on resume, J4 home entries, J7 navigation, J17 customer service. */
class HomeTest : AppTestSupport() {
    @Test
    fun idleHomeEntriesOpenTheirScreens() {
        logIn()
        val main = launch(MainActivity::class.java)
        settle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is CarSharingFragment)
        // The launch itself starts no screen, so each intent taken after this comes from the click
        // just before it.
        assertNull(nextStarted())
        click(main, R.id.car_sharing_f_liebiao_iv)
        val list = nextStarted()!!
        assertEquals(GongXiangBaseActivity::class.java.name, list.component!!.className)
        // The list entry and the repair entry below both open GongXiangBaseActivity, told apart
        // only by this tag (0 here, 3 for repair). The default of -1 makes a missing extra fail.
        assertEquals(0, list.getIntExtra("GongXiangBaseActivityTag", -1))
        click(main, R.id.car_sharing_f_saoyisao_iv)
        // The scan entry starts nothing and only shows a toast.
        assertNull(nextStarted())
        assertEquals("二维码正在维护中", lastToast())
        click(main, R.id.car_sharing_f_yijianyongche_bt)
        val use = nextStarted()!!
        assertEquals(ForResponseActivity::class.java.name, use.component!!.className)
        assertEquals(2008, use.getIntExtra("ForResponseActivityTag", -1))
        assertEquals(2701, use.getIntExtra("shareCarTag", -1))
        click(main, R.id.car_sharing_f_baoxiu_iv)
        val repair = nextStarted()!!
        assertEquals(GongXiangBaseActivity::class.java.name, repair.component!!.className)
        assertEquals(3, repair.getIntExtra("GongXiangBaseActivityTag", -1))
    }

    @Test
    fun expiredSessionClearsPrefsAndEntriesOpenLogin() {
        logIn()
        // Emptying the server's token table makes the token stored by `logIn` unknown to the
        // server.
        server.state.tokens.clear()
        val main = launch(MainActivity::class.java)
        val login = started()
        assertEquals(LogInActivity::class.java.name, login.component!!.className)
        // The rejected session is also wiped on the device: the login flag is off and the stored
        // token reads as an empty string.
        assertFalse(BaseApplication.isLogIn())
        assertEquals("", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
        for (id in listOf(R.id.car_sharing_f_liebiao_iv, R.id.car_sharing_f_saoyisao_iv,
                R.id.car_sharing_f_yijianyongche_bt, R.id.car_sharing_f_baoxiu_iv)) {
            // Now logged out, every one of the four home entries opens LogInActivity instead of
            // its own screen.
            click(main, id)
            assertEquals(LogInActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun endedTripGivesBackTheIdleHome() {
        // `book()` leaves an active share order, so the home puts the trip fragment into the same
        // container the idle home uses.
        book()
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        // Once the trip has ended, coming back to the launcher shows the idle home again.
        server.state.shareOrders[0].status = "cancelled"
        // The status change is only seen through the resume query, which `reshow` triggers.
        reshow(main)
        waitFor("home") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is CarSharingFragment }
    }

    @Test
    fun appointmentShowsTripPanelToUnlockTheCar() {
        book(way = "appointment")
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        // `texts` gathers every text under the container, so this only checks that the appointment
        // label appears somewhere in the panel.
        assertTrue(texts(main.findViewById(R.id.car_sharing_con_rl)).contains("预约用车"))
        click(main, R.id.gx_xingcheng_f_kaisuo_bt)
        // Unlocking is seen as a status change on the server order, not as a new screen.
        waitFor("unlocked") { server.state.shareOrders[0].status == "underway" }
        assertNull(nextStarted())
    }

    @Test
    fun comingBackDuringATripAsksAgainWithoutAFalseToast() {
        book()
        val main = launch(MainActivity::class.java)
        // Kept as a lambda so the same check can be combined with the position text after the
        // second query.
        val panel = { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        waitFor("trip panel", panel)
        // Back at once, while the panel's query is in flight.
        reshow(main)
        // A non-empty position text shows that the panel's second query was answered, not just
        // that the fragment is present.
        waitFor("trip panel again") { panel() && text(main, R.id.gx_xingcheng_f_weizhi_tv).isNotEmpty() }
        settle()
        // `settle` lets any late reply land before the test checks that no network error toast was
        // shown.
        assertFalse(toasted("网络异常，请稍后重试"))
    }

    @Test
    fun pickupPanelPlansRouteToNearestCar() {
        logIn()
        // These extras are the same 2008/2701 pair that the home's one-tap entry puts on its
        // intent.
        val map = launch(ForResponseActivity::class.java, bundle("saveMemberOrdeJson" to "{}", "ForResponseActivityTag" to 2008, "shareCarTag" to 2701))
        val pickup = map.findViewById<TextView>(R.id.gx_yongche_tu_tv)
        // Both the resolved pickup text and a location fix are needed before the click can plan a
        // route.
        waitFor("pickup address") { pickup.text.length > 3 && BaseApplication.bdLocation != null }
        click(map, R.id.gx_yong_che_tu_rl)
        assertEquals(DaoHangActivity::class.java.name, started().component!!.className)
        // The last point of the last planned route is the car's position, 39.912,116.404.
        val end = BaiduNaviManagerFactory.getRoutePlanManager().lastRoute.last()
        assertEquals(39.912, end.latitude, 1e-6)
        assertEquals(116.404, end.longitude, 1e-6)
    }

    @Test
    fun parkNavigationPlansRouteAndFailsWithoutLocationFix() {
        book()
        // Tag 2009 opens the parking view centred on the car. `saveMemberOrdeJson` carries the
        // booked order's id, taken from the first server share order.
        val map = launch(ForResponseActivity::class.java, bundle("ForResponseActivityTag" to 2009, "center" to "39.912000,116.404000",
                "saveMemberOrdeJson" to """{"memberOrderId":${server.state.shareOrders[0].id},"motorcycleType":""}""", "shareCarId" to 1L))
        val park = map.findViewById<TextView>(R.id.gx_huan_che_q_chechangming_tv)
        // The park name appears only after the park list reply, and planning needs a fix as well.
        waitFor("park") { park.text == "王府井停车场" && BaseApplication.bdLocation != null }
        click(map, R.id.gx_huan_che_q_iv)
        assertEquals(DaoHangActivity::class.java.name, started().component!!.className)
        // The device loses its fix: the location stand-in reports 0,0 on its next scan.
        System.setProperty("baidu.location.latitude", "0")
        System.setProperty("baidu.location.longitude", "0")
        try {
            // One second on the main looper gives the location scan a chance to run and report
            // 0,0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The nearest park is marked a second after the list came, and shown again.
            waitFor("marked park") { shownCount("查询成功") >= 2 }
            // The fix now has latitude 0, so navigation has no usable start.
            assertEquals(0.0, BaseApplication.bdLocation!!.latitude, 0.0)
            click(map, R.id.gx_huan_che_q_iv)
            // With the zero fix, the same button only shows a toast and starts nothing.
            assertEquals("导航暂不可用", lastToast())
            assertNull(nextStarted())
        } finally {
            // The properties are cleared and the looper is advanced again, so the next scan runs
            // with them gone before the test ends.
            System.clearProperty("baidu.location.latitude")
            System.clearProperty("baidu.location.longitude")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun customerServiceLineDialsItsNumber() {
        logIn()
        // Opens the base screen with the same 3 that the repair entry passes as its tag, plus the
        // help fragment tag.
        val help = base(3, "BaoXiuFragmentTag" to 6900)
        click(help, R.id.gx_bangzhu_kefu_tv)
        assertTrue(shown(help) is KeFuFragment)
        val lines = rows(help.findViewById(R.id.kefu_f_rlv))
        // The customer service list has three lines.
        assertEquals(3, lines.size)
        click(lines[1], R.id.kefu_lianxi_tv)
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The second line's contact button builds an ACTION_DIAL intent with its own number as the
        // tel: URI, and does not place the call.
        assertEquals("tel:0000-0000002", dial.dataString)
    }
}
