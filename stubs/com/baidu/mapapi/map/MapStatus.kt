// Stand-in for the Baidu map SDK's MapStatus: the map's centre and zoom level.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapStatus internal constructor(val target: LatLng?, val zoom: Float) {

    class Builder {
        private var target: LatLng? = null
        private var zoom = 12f

        fun target(target: LatLng?): Builder = apply { this.target = target }

        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }

        fun build() = MapStatus(target, zoom)
    }
}
