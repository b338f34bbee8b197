// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes MapStatusUpdates.
package com.baidu.mapapi.map

object MapStatusUpdateFactory {

    fun newMapStatus(status: MapStatus): MapStatusUpdate = MapStatusUpdate { status }
}
