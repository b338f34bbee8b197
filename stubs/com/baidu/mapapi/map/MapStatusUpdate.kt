// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the map status.
package com.baidu.mapapi.map

class MapStatusUpdate internal constructor(private val change: (MapStatus?) -> MapStatus) {

    internal fun applyTo(current: MapStatus?): MapStatus = change(current)
}
