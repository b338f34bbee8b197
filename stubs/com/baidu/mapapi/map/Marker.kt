// Stand-in for the Baidu map SDK's Marker: an icon at a position on the map.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class Marker internal constructor(private var point: LatLng, val icon: BitmapDescriptor?) : Overlay() {

    val position: LatLng get() = point

    fun setPosition(position: LatLng) {
        point = position
    }
}
