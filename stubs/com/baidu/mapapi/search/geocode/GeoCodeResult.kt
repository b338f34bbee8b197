// Stand-in for the Baidu geocoder's GeoCodeResult (address to point); this stand-in never makes one.
package com.baidu.mapapi.search.geocode

class GeoCodeResult
