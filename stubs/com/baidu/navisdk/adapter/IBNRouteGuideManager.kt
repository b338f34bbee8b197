// Stand-in for the Baidu navigation SDK's IBNRouteGuideManager: a guidance view naming the destination.
package com.baidu.navisdk.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import java.util.Locale

class IBNRouteGuideManager internal constructor() {

    /** A plain text view for the last planned route; [listener] is never called. */
    fun onCreate(activity: Activity, listener: Any?): View {
        val end = BaiduNaviManagerFactory.getRoutePlanManager().lastRoute.lastOrNull()
        val label = when {
            end == null -> "没有规划的路线"
            !end.name.isNullOrEmpty() -> "导航至：${end.name}"
            !end.description.isNullOrEmpty() -> "导航至：${end.description}"
            else -> String.format(Locale.US, "导航至：%.6f,%.6f", end.latitude, end.longitude)
        }
        return TextView(activity).apply {
            text = label
            gravity = Gravity.CENTER
        }
    }
}
