// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient delivers fixes.
package com.baidu.location

class LocationClientOption {

    // Each setting reads as a property and is set through setX(...) or the property.
    @set:JvmName("coorTypeValue")
    var coorType = "gcj02"
    /** Milliseconds between fixes; below 1000 there is only the first fix. */
    @set:JvmName("scanSpanValue")
    var scanSpan = 0
    @set:JvmName("openGpsValue")
    var isOpenGps = false

    fun setCoorType(coorType: String) {
        this.coorType = coorType
    }

    fun setScanSpan(scanSpan: Int) {
        this.scanSpan = scanSpan
    }

    fun setOpenGps(openGps: Boolean) {
        isOpenGps = openGps
    }
}
