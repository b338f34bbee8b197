// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable a marker would show.
package com.baidu.mapapi.map

class BitmapDescriptor internal constructor(val resId: Int)
