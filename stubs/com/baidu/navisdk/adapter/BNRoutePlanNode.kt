// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: one point of a route to plan.
package com.baidu.navisdk.adapter

/**
 * Builds a fixed route point from the values set on its Builder; unset coordinates and
 * coordinateType stay 0, unset names null.
 */
class BNRoutePlanNode private constructor(
    val latitude: Double,
    val longitude: Double,
    val name: String?,
    val description: String?,
    val coordinateType: Int
) {

    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var name: String? = null
        private var description: String? = null
        private var coordinateType = 0

        fun latitude(latitude: Double): Builder = apply { this.latitude = latitude }

        fun longitude(longitude: Double): Builder = apply { this.longitude = longitude }

        fun name(name: String?): Builder = apply { this.name = name }

        fun description(description: String?): Builder = apply { this.description = description }

        fun coordinateType(coordinateType: Int): Builder = apply { this.coordinateType = coordinateType }

        fun build() = BNRoutePlanNode(latitude, longitude, name, description, coordinateType)
    }
}
