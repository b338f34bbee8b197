package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apistub.ApiStubServer
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Base of the app's tests: a fresh API stand-in on free ports for each test, the app's base-URL
 * setting pointed at it, and helpers to start screens, wait for replies on the main looper, read and
 * tap the screens, and book a share car as the member.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {
    lateinit var server: ApiStubServer
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startApi() {
        server = ApiStubServer().start()
        APIService.https = server.mainUrl
        APIService.httpsGongXiang = server.shareCarUrl
    }

    @After
    fun stopApi() {
        EventBus.getDefault().removeAllStickyEvents()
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

    /** Waits for the next started screen. */
    fun started(): Intent {
        var i: Intent? = null
        waitFor("a started screen") { i = nextStarted(); i != null }
        return i!!
    }

    /** The next started screen of class [cls] (earlier other ones are skipped). */
    fun next(cls: Class<*>): Intent {
        while (true) {
            val i = nextStarted() ?: throw AssertionError("${cls.simpleName} not started")
            if (i.component?.className == cls.name) return i
        }
    }

    /** Lets replies in flight arrive. */
    fun settle() = repeat(30) { idle(); Thread.sleep(20) }

    fun bundle(vararg extras: Pair<String, Any>) = Bundle().apply {
        for ((k, v) in extras) when (v) {
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is String -> putString(k, v)
            is Parcelable -> putParcelable(k, v)
        }
    }

    fun base(tag: Int, vararg extras: Pair<String, Any>): GongXiangBaseActivity =
        launch(GongXiangBaseActivity::class.java, bundle("GongXiangBaseActivityTag" to tag, *extras))

    /** Opens car [sn]'s details and waits for the car and the member's verification ([toasts] in all). */
    fun details(sn: String, id: Long, toasts: Int = 2): GongXiangBaseActivity {
        val a = base(5, "sn" to sn, "shareCarId" to id)
        waitFor("details") { ShadowToast.shownToastCount() >= toasts }
        return a
    }

    /** The fragment GongXiangBaseActivity shows. */
    fun shown(a: FragmentActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.gongxiang_a_fragment)

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    fun text(a: Activity, id: Int) = text(a.window.decorView, id)
    fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    fun click(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        idle()
    }

    fun click(a: Activity, id: Int) = click(a.window.decorView, id)

    fun toasted(msg: String) = ShadowToast.showedToast(msg)

    /** Waits for the toast [t] (shown since the last one waited for), then forgets the toasts. */
    fun toast(t: String) {
        waitFor("toast $t") { toasted(t) }
        ShadowToast.reset()
    }

    /** How many toasts [t] have shown since the last one waited for. */
    fun shownCount(t: String) = shadowOf(BaseApplication.insctence).shownToasts.count { ReflectionHelpers.getField<String>(shadowOf(it), "text") == t }

    /** Lays the list out and returns its row views. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** POSTs [param] to the share-car API as the logged-in member; the reply's JSON. */
    fun api(path: String, param: JSONObject): JSONObject {
        val token = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token")
        val url = "${server.shareCarUrl}$path?token=$token&param=" + URLEncoder.encode("$param", "UTF-8")
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.close()
        return JSONObject(c.inputStream.reader().readText())
    }

    /** Member 13800000001 books [carId] under [ruleId] ([way] timely or appointment); the reply as the app reads it. */
    fun book(carId: Long = 1, ruleId: Long = server.state.car(carId)!!.ruleIds[0], way: String = "timely"): GongXiangBaseEnt {
        logIn()
        val r = api("/saveShareCarOrder", JSONObject().put("shareCarId", carId).put("ruleId", ruleId).put("transportWay", way))
        assertEquals(r.toString(), 200, r.getInt("code"))
        return Gson().fromJson(r.getJSONObject("data").toString(), GongXiangBaseEnt::class.java)
    }
}
