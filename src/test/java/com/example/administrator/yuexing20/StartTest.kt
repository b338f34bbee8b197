package com.example.administrator.yuexing20

import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1: the launcher shows the car-sharing home and offers the share-car orders. */
class StartTest : AppTestSupport() {
    @Test
    fun launcherShowsHomeAndOpensOrders() {
        logIn()
        val main = launch(MainActivity::class.java)
        val home = main.supportFragmentManager.findFragmentById(R.id.car_sharing_con_rl)
        assertTrue(home is CarSharingFragment)
        assertTrue(texts(home!!.view!!).contains("一键用车"))
        click(main, R.id.main_order_btn)
        val next = nextStarted()!!
        assertEquals(OrderTypeActivity::class.java.name, next.component!!.className)
        assertEquals("的盟共享", next.getStringExtra("serviceName"))
    }

    @Test
    fun loggedOutOrdersOpenLogin() {
        val main = launch(MainActivity::class.java)
        // The home's first request (no token) already opens the login; the tap opens it again.
        assertEquals(LogInActivity::class.java.name, started().component!!.className)
        click(main, R.id.main_order_btn)
        assertEquals(LogInActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
