package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apistub.ApiStubServer
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.httputils.APIService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Base of the app's tests: a fresh API stand-in on free ports for each test, the app's base-URL
 * setting pointed at it, and helpers to start screens and wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {
    lateinit var server: ApiStubServer
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startApi() {
        server = ApiStubServer().start()
        BaseApplication.IP = server.mainUrl
        BaseApplication.gongXiangIP = server.shareCarUrl
        APIService.https = server.mainUrl
        APIService.httpsGongXiang = server.shareCarUrl
    }

    @After
    fun stopApi() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
        server.stop()
    }

    /** Logs the member in the way LogInActivity stores a login reply. */
    fun logIn(phone: String = "13800000001") {
        val token = server.state.login(phone, "123456")!!
        val member = server.state.memberByToken(token)!!
        SharedPreferenceUtil.writeInfoSp(HttpInEnty(200, "", Data(member.id, token)))
    }

    fun <T : Activity> launch(cls: Class<T>, extras: Bundle? = null): T {
        val intent = Intent(BaseApplication.context, cls)
        extras?.let { intent.putExtras(it) }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the stand-in answers on its own threads. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The texts of the visible text views under [view], in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The user comes back to [a] from a screen it opened. */
    fun reshow(a: Activity) {
        ShadowToast.reset()
        ReflectionHelpers.callInstanceMethod<Any>(a, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(a, "performResume", ClassParameter.from(Boolean::class.java, false),
                ClassParameter.from(String::class.java, "back"))
        idle()
    }

    fun nextStarted(): Intent? = shadowOf(BaseApplication.insctence).nextStartedActivity
}
