// Stand-in for the Baidu map SDK's MyLocationData: the "my location" dot (position, accuracy, heading).
package com.baidu.mapapi.map

/**
 * Holds the my-location dot's values as set on its Builder; any unset value stays 0.
 */
class MyLocationData internal constructor(val latitude: Double, val longitude: Double, val accuracy: Float, val direction: Float) {

    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var accuracy = 0f
        private var direction = 0f

        fun latitude(latitude: Double): Builder = apply { this.latitude = latitude }

        fun longitude(longitude: Double): Builder = apply { this.longitude = longitude }

        fun accuracy(accuracy: Float): Builder = apply { this.accuracy = accuracy }

        fun direction(direction: Float): Builder = apply { this.direction = direction }

        fun build() = MyLocationData(latitude, longitude, accuracy, direction)
    }
}
