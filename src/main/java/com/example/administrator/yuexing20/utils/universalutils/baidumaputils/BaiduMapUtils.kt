/*
 * Helps with the Baidu map: it builds icons and points, adds markers as overlays and drives a
 * LocationClient. openLocation and stopLocation are a pair and must get the same client and
 * listener. Stop unregisters exactly that listener, stops the client and hides the my-location
 * layer.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt

/**
 * 百度地图工具: markers and the location client.
 */
object BaiduMapUtils {

    fun getBitmapDescriptorFactory(resId: Int): BitmapDescriptor? {
        return BitmapDescriptorFactory.fromResource(resId)
    }

    fun getLatng(lat: Double, lng: Double): LatLng {
        return LatLng(lat, lng)
    }

    fun addMarker(map: BaiduMap, point: LatLng, icon: BitmapDescriptor) {
        map.addOverlay(MarkerOptions().position(point).icon(icon))
    }

    /**
     * One marker per entry whose latitude and longitude parse as numbers.
     */
    fun addMarkers(map: BaiduMap, list: List<FindAroundSearchEnt.dataArrayEnt>, icon: BitmapDescriptor) {
        for (item in list) {
            // An entry with a null or non-numeric coordinate is skipped rather than failing. For
            // example, "39.9" gives 39.9, while "abc" gives null and the loop moves on to the next
            // entry.
            val lat = item.latitude?.toDoubleOrNull() ?: continue
            val lng = item.longitude?.toDoubleOrNull() ?: continue
            addMarker(map, LatLng(lat, lng), icon)
        }
    }

    /**
     * Starts location updates (bd09ll, the map's coordinates) to listener and shows the
     * my-location layer. openGps turns GPS on.
     */
    fun openLocation(map: BaiduMap, listener: BDLocationListener, client: LocationClient, openGps: Boolean) {
        map.setMyLocationEnabled(true)
        // The listener is registered before start, so the first fix reaches it.
        client.registerLocationListener(listener)
        val option = LocationClientOption()
        option.setOpenGps(openGps)
        option.setCoorType("bd09ll")
        // A scan span of 1000 ms asks for a new fix about once a second until stopLocation.
        option.setScanSpan(1000)
        client.setLocOption(option)
        client.start()
    }

    fun stopLocation(map: BaiduMap, client: LocationClient, listener: BDLocationListener) {
        client.unRegisterLocationListener(listener)
        client.stop()
        map.setMyLocationEnabled(false)
    }
}
