// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes MapStatusUpdates.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

object MapStatusUpdateFactory {

    fun newMapStatus(status: MapStatus): MapStatusUpdate = MapStatusUpdate { status }

    /** Moves the centre, keeping the zoom. */
    fun newLatLng(latLng: LatLng): MapStatusUpdate =
        MapStatusUpdate { MapStatus.Builder().target(latLng).zoom(it?.zoom ?: 12f).build() }
}
