// Stand-in for the Baidu geocoder's ReverseGeoCodeOption: the point to look up.
package com.baidu.mapapi.search.geocode

import com.baidu.mapapi.model.LatLng

class ReverseGeoCodeOption {

    internal var point: LatLng? = null

    fun location(location: LatLng?): ReverseGeoCodeOption = apply { point = location }
}
