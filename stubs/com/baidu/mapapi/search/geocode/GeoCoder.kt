// Stand-in for the Baidu geocoder: answers reverse lookups with an address made from the coordinates.
package com.baidu.mapapi.search.geocode

import android.os.Handler
import android.os.Looper
import java.util.Locale

class GeoCoder private constructor() {

    companion object {
        @JvmStatic
        fun newInstance() = GeoCoder()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnGetGeoCoderResultListener? = null

    fun setOnGetGeoCodeResultListener(listener: OnGetGeoCoderResultListener?) {
        this.listener = listener
    }

    /** Posts the result to the listener on the main looper; false when the option has no location. */
    fun reverseGeoCode(option: ReverseGeoCodeOption?): Boolean {
        val point = option?.point ?: return false
        val address = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude)
        handler.post { listener?.onGetReverseGeoCodeResult(ReverseGeoCodeResult(address)) }
        return true
    }
}
