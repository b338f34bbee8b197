// Stand-in for the Baidu map SDK's MarkerOptions: builder for a Marker (position, icon, extra info).
package com.baidu.mapapi.map

import android.os.Bundle
import com.baidu.mapapi.model.LatLng

class MarkerOptions : OverlayOptions() {

    private var point: LatLng? = null
    private var bitmap: BitmapDescriptor? = null
    private var extra: Bundle? = null

    fun position(position: LatLng): MarkerOptions = apply { point = position }

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { bitmap = icon }

    fun extraInfo(extraInfo: Bundle?): MarkerOptions = apply { extra = extraInfo }

    // Drawing hints; nothing is drawn here.
    fun flat(flat: Boolean): MarkerOptions = this

    fun anchor(x: Float, y: Float): MarkerOptions = this

    fun zIndex(zIndex: Int): MarkerOptions = this

    fun draggable(draggable: Boolean): MarkerOptions = this

    override fun createOverlay(): Overlay {
        val marker = Marker(checkNotNull(point) { "MarkerOptions needs a position" }, bitmap)
        marker.extraInfo = extra
        return marker
    }
}
