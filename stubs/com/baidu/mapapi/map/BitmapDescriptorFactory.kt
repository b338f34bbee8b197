// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: icons from drawable resources.
package com.baidu.mapapi.map

object BitmapDescriptorFactory {

    fun fromResource(resId: Int) = BitmapDescriptor(resId)
}
