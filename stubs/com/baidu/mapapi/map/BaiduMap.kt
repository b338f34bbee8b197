// Stand-in for the Baidu map SDK's BaiduMap: keeps the map state; renders nothing.
package com.baidu.mapapi.map

import java.util.Collections

class BaiduMap {

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker?): Boolean
    }

    private val overlayList = ArrayList<Overlay>()
    private var status: MapStatus? = null
    private var locData: MyLocationData? = null
    private var locEnabled = false
    private var markerClickListener: OnMarkerClickListener? = null

    /** Overlays on the map, oldest first (read-only view). */
    val overlays: List<Overlay> get() = Collections.unmodifiableList(overlayList)
    val mapStatus: MapStatus? get() = status
    val locationData: MyLocationData? get() = locData

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun animateMapStatus(update: MapStatusUpdate?) {
        if (update != null) status = update.applyTo(status)
    }

    fun setMyLocationData(data: MyLocationData?) {
        locData = data
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        locEnabled = enabled
    }

    fun addOverlay(options: OverlayOptions): Overlay {
        val overlay = options.createOverlay()
        overlay.map = this
        overlayList.add(overlay)
        return overlay
    }

    fun clear() {
        overlayList.forEach { it.map = null }
        overlayList.clear()
    }

    /** A tap on [marker]: hands it to the marker-click listener, as a touch on the map would. */
    fun performMarkerClick(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false

    internal fun removeOverlay(overlay: Overlay) {
        overlayList.remove(overlay)
    }
}
