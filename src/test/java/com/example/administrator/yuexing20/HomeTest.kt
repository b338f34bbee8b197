package com.example.administrator.yuexing20

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** J3 status on resume, J4 home entries, J7 navigation, J17 customer service. */
class HomeTest : AppTestSupport() {
    /** Books car 1 on the stand-in's booking path, as the car details screen does. */
    private fun book(way: String) {
        val token = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token")
        val param = URLEncoder.encode("""{"shareCarId":1,"ruleId":1,"transportWay":"$way"}""", "UTF-8")
        val c = URL("${server.shareCarUrl}/saveShareCarOrder?token=$token&param=$param").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        assertTrue(c.inputStream.reader().readText().contains("\"code\":200"))
    }

    private fun started(what: String): Intent {
        var next: Intent? = null
        waitFor(what) { next = nextStarted(); next != null }
        return next!!
    }

    /** Lets replies in flight arrive. */
    private fun settle() = repeat(30) { idle(); Thread.sleep(20) }

    private fun click(main: MainActivity, id: Int): Intent? {
        main.findViewById<View>(id).performClick()
        return nextStarted()
    }

    @Test
    fun idleHomeEntriesOpenTheirScreens() {
        logIn()
        val main = launch(MainActivity::class.java)
        settle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is CarSharingFragment)
        assertNull(nextStarted())
        val list = click(main, R.id.car_sharing_f_liebiao_iv)!!
        assertEquals(GongXiangBaseActivity::class.java.name, list.component!!.className)
        assertEquals(0, list.getIntExtra("GongXiangBaseActivityTag", -1))
        assertNull(click(main, R.id.car_sharing_f_saoyisao_iv))
        assertEquals("二维码正在维护中", lastToast())
        val use = click(main, R.id.car_sharing_f_yijianyongche_bt)!!
        assertEquals(ForResponseActivity::class.java.name, use.component!!.className)
        assertEquals(2008, use.getIntExtra("ForResponseActivityTag", -1))
        assertEquals(2701, use.getIntExtra("shareCarTag", -1))
        val repair = click(main, R.id.car_sharing_f_baoxiu_iv)!!
        assertEquals(GongXiangBaseActivity::class.java.name, repair.component!!.className)
        assertEquals(3, repair.getIntExtra("GongXiangBaseActivityTag", -1))
    }

    @Test
    fun expiredSessionClearsPrefsAndEntriesOpenLogin() {
        logIn()
        server.state.tokens.clear()
        val main = launch(MainActivity::class.java)
        val login = started("login")
        assertEquals(LogInActivity::class.java.name, login.component!!.className)
        assertFalse(BaseApplication.isLogIn())
        assertEquals("", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
        for (id in listOf(R.id.car_sharing_f_liebiao_iv, R.id.car_sharing_f_saoyisao_iv,
                R.id.car_sharing_f_yijianyongche_bt, R.id.car_sharing_f_baoxiu_iv)) {
            assertEquals(LogInActivity::class.java.name, click(main, id)!!.component!!.className)
        }
    }

    @Test
    fun tripShowsPanelInHome() {
        logIn()
        book("timely")
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        val shown = texts(Gx_XingChengFragment.insctence.view!!)
        assertTrue(shown.contains("即时用车"))
        assertTrue(shown.contains("订单号：" + server.state.shareOrders[0].orderNum))
        // Once the trip has ended, coming back to the launcher shows the idle home again.
        server.state.shareOrders[0].status = "cancelled"
        reshow(main)
        waitFor("home") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is CarSharingFragment }
    }

    @Test
    fun appointmentShowsTripPanelToUnlockTheCar() {
        logIn()
        book("appointment")
        val main = launch(MainActivity::class.java)
        waitFor("trip panel") { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        assertTrue(texts(main.findViewById(R.id.car_sharing_con_rl)).contains("预约用车"))
        main.findViewById<View>(R.id.gx_xingcheng_f_kaisuo_bt).performClick()
        waitFor("unlocked") { server.state.shareOrders[0].status == "underway" }
        assertNull(nextStarted())
    }

    @Test
    fun comingBackDuringATripAsksAgainWithoutAFalseToast() {
        logIn()
        book("timely")
        val main = launch(MainActivity::class.java)
        val panel = { main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl) is Gx_XingChengFragment }
        waitFor("trip panel", panel)
        // Back at once, while the panel's query is in flight.
        reshow(main)
        waitFor("trip panel again") { panel() && main.findViewById<TextView>(R.id.gx_xingcheng_f_weizhi_tv).text.isNotEmpty() }
        settle()
        assertFalse(ShadowToast.showedToast("网络异常，请稍后重试"))
    }

    @Test
    fun pickupPanelPlansRouteToNearestCar() {
        logIn()
        val extras = Bundle()
        extras.putString("saveMemberOrdeJson", "{}")
        extras.putInt("ForResponseActivityTag", 2008)
        extras.putInt("shareCarTag", 2701)
        val map = launch(ForResponseActivity::class.java, extras)
        val pickup = map.findViewById<TextView>(R.id.gx_yongche_tu_tv)
        waitFor("pickup address") { pickup.text.length > 3 && BaseApplication.bdLocation != null }
        map.findViewById<View>(R.id.gx_yong_che_tu_rl).performClick()
        assertEquals(DaoHangActivity::class.java.name, started("navigation").component!!.className)
        val end = BaiduNaviManagerFactory.getRoutePlanManager().lastRoute.last()
        assertEquals(39.912, end.latitude, 1e-6)
        assertEquals(116.404, end.longitude, 1e-6)
    }

    @Test
    fun parkNavigationPlansRouteAndFailsWithoutLocationFix() {
        logIn()
        book("timely")
        val extras = Bundle()
        extras.putInt("ForResponseActivityTag", 2009)
        extras.putString("saveMemberOrdeJson", """{"memberOrderId":${server.state.shareOrders[0].id},"motorcycleType":""}""")
        extras.putString("center", "39.912000,116.404000")
        extras.putLong("shareCarId", 1)
        val map = launch(ForResponseActivity::class.java, extras)
        val park = map.findViewById<TextView>(R.id.gx_huan_che_q_chechangming_tv)
        waitFor("park") { park.text == "王府井停车场" && BaseApplication.bdLocation != null }
        map.findViewById<ImageView>(R.id.gx_huan_che_q_iv).performClick()
        assertEquals(DaoHangActivity::class.java.name, started("navigation").component!!.className)
        // The device loses its fix: the location stand-in reports 0,0 on its next scan.
        System.setProperty("baidu.location.latitude", "0")
        System.setProperty("baidu.location.longitude", "0")
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(0.0, BaseApplication.bdLocation!!.latitude, 0.0)
            map.findViewById<ImageView>(R.id.gx_huan_che_q_iv).performClick()
            idle()
            assertEquals("导航暂不可用", lastToast())
            assertNull(nextStarted())
        } finally {
            System.clearProperty("baidu.location.latitude")
            System.clearProperty("baidu.location.longitude")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun customerServiceLineDialsItsNumber() {
        logIn()
        val extras = Bundle()
        extras.putInt("GongXiangBaseActivityTag", 3)
        extras.putInt("BaoXiuFragmentTag", 6900)
        val help = launch(GongXiangBaseActivity::class.java, extras)
        help.findViewById<View>(R.id.gx_bangzhu_kefu_tv).performClick()
        idle()
        assertTrue(help.supportFragmentManager.findFragmentById(R.id.gongxiang_a_fragment) is KeFuFragment)
        val lines = help.findViewById<RecyclerView>(R.id.kefu_f_rlv)
        lines.measure(0, 0)
        lines.layout(0, 0, 1000, 2000)
        assertEquals(3, lines.childCount)
        lines.getChildAt(1).findViewById<View>(R.id.kefu_lianxi_tv).performClick()
        val dial = started("dialer")
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0000-0000002", dial.dataString)
    }
}
