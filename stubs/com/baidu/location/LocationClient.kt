// Stand-in for the Baidu location SDK's LocationClient: a device delivering fixes from a setting, no GPS.
package com.baidu.location

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Between start() and stop(), delivers a fix on the main looper to every registered listener: once
 * right after start(), then every scanSpan ms if scanSpan >= 1000. The fix is read each time from
 * the system properties "baidu.location.latitude" (default 39.9087), "baidu.location.longitude"
 * (116.3975) and "baidu.location.city" ("北京市"), taken to be in whatever coorType was asked for.
 */
class LocationClient(context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<BDLocationListener>()
    private var option = LocationClientOption()
    private var started = false

    private val tick = object : Runnable {
        override fun run() {
            val fix = currentFix()
            ArrayList(listeners).forEach { it.onReceiveLocation(fix) }
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan.toLong())
        }
    }

    fun setLocOption(option: LocationClientOption) {
        this.option = option
    }

    fun registerLocationListener(listener: BDLocationListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun unRegisterLocationListener(listener: BDLocationListener) {
        listeners.remove(listener)
    }

    fun start() {
        if (started) return
        started = true
        handler.post(tick)
    }

    fun stop() {
        started = false
        handler.removeCallbacks(tick)
    }

    private fun currentFix() = BDLocation().apply {
        latitude = System.getProperty("baidu.location.latitude")?.toDoubleOrNull() ?: 39.9087
        longitude = System.getProperty("baidu.location.longitude")?.toDoubleOrNull() ?: 116.3975
        radius = 10f
        city = System.getProperty("baidu.location.city") ?: "北京市"
    }
}
