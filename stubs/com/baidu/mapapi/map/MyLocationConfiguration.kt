// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the "my location" layer is shown.
package com.baidu.mapapi.map

class MyLocationConfiguration(val locationMode: LocationMode, val enableDirection: Boolean, val customMarker: BitmapDescriptor?) {

    enum class LocationMode { NORMAL, FOLLOWING, COMPASS }
}
