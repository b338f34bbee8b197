// Stand-in for the Baidu geocoder's OnGetGeoCoderResultListener: receives geocoding results.
package com.baidu.mapapi.search.geocode

interface OnGetGeoCoderResultListener {

    fun onGetGeoCodeResult(result: GeoCodeResult?)

    fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?)
}
