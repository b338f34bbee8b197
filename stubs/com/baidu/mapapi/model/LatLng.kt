// Stand-in for the Baidu map SDK's LatLng: a geographic point (bd09ll in this app).
package com.baidu.mapapi.model

data class LatLng(val latitude: Double, val longitude: Double)
