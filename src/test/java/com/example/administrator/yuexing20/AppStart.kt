package com.example.administrator.yuexing20

import android.os.Looper
import apistub.ApiStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): the host's part only. Starts the API stand-in on the app's default ports,
 * builds and resumes MainActivity, lets its first request finish and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = ApiStubServer(18080, 18081).start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("MainActivity shows: " + visibleTexts(main.window.decorView))
        shadowOf(main).nextStartedActivity?.let { println("and opens: " + it.component?.className) }
        server.stop()
    }

    private fun visibleTexts(v: android.view.View): List<String> = when {
        v.visibility != android.view.View.VISIBLE -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
