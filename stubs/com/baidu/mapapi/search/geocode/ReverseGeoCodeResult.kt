// Stand-in for the Baidu geocoder's ReverseGeoCodeResult: the address found for a point.
package com.baidu.mapapi.search.geocode

class ReverseGeoCodeResult(val address: String?)
