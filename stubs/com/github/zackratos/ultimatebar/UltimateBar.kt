// Stand-in for UltimateBar (1.x color builder): colours the status and navigation bars.
package com.github.zackratos.ultimatebar

import android.app.Activity
import android.view.WindowManager

class UltimateBar private constructor(
    private val activity: Activity,
    private val statusColor: Int?,
    private val applyNav: Boolean,
    private val navColor: Int?
) {

    companion object {
        @JvmStatic
        fun newColorBuilder() = ColorBuilder()
    }

    class ColorBuilder internal constructor() {
        private var statusColor: Int? = null
        private var applyNav = false
        private var navColor: Int? = null

        fun statusColor(color: Int): ColorBuilder = apply { statusColor = color }

        fun applyNav(applyNav: Boolean): ColorBuilder = apply { this.applyNav = applyNav }

        fun navColor(color: Int): ColorBuilder = apply { navColor = color }

        fun build(activity: Activity) = UltimateBar(activity, statusColor, applyNav, navColor)
    }

    /**
     * Sets colours only through API 21 window calls, while UltimateBar also covers KitKat with a
     * translucent status bar over a coloured view.
     */
    fun apply() {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusColor?.let { window.statusBarColor = it }
        if (applyNav) navColor?.let { window.navigationBarColor = it }
    }
}
