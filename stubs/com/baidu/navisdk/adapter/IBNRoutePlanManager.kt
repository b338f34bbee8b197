// Stand-in for the Baidu navigation SDK's IBNRoutePlanManager: "plans" a route between given points.
package com.baidu.navisdk.adapter

import android.os.Bundle
import android.os.Handler
import android.util.Log

class IBNRoutePlanManager internal constructor() {

    private companion object {
        const val MSG_ROUTE_PLAN_START = 1000
        const val MSG_ROUTE_PLAN_FAILED = 1003
        const val MSG_ROUTE_PLAN_TO_NAVI = 8000
    }

    /** The last route planned (start first, destination last); empty before any. */
    var lastRoute: List<BNRoutePlanNode> = emptyList()
        private set

    /**
     * Sends 1000 (started) to [handler], then 8000 (ready to navigate) when there are at least two
     * nodes and all have coordinates, else 1003 (failed).
     */
    fun routeplanToNavi(nodes: List<BNRoutePlanNode>?, preference: Int, extras: Bundle?, handler: Handler?): Boolean {
        handler?.sendEmptyMessage(MSG_ROUTE_PLAN_START)
        val route = nodes.orEmpty()
        val planned = route.size >= 2 && route.all { it.hasCoordinates() }
        if (planned) lastRoute = ArrayList(route)
        if (BaiduNaviManagerFactory.getBaiduNaviManager().outLog) {
            Log.d("BaiduNavi", "route plan ${if (planned) "ok" else "failed"}: ${route.size} nodes, preference $preference")
        }
        handler?.sendEmptyMessage(if (planned) MSG_ROUTE_PLAN_TO_NAVI else MSG_ROUTE_PLAN_FAILED)
        return planned
    }

    private fun BNRoutePlanNode.hasCoordinates() =
        !latitude.isNaN() && !longitude.isNaN() && (latitude != 0.0 || longitude != 0.0)
}
