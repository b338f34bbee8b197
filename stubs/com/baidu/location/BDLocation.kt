// Stand-in for the Baidu location SDK's BDLocation: one location fix.
package com.baidu.location

class BDLocation {
    var latitude = 0.0
    var longitude = 0.0
    /** Accuracy in metres. */
    var radius = 0f
    var city: String? = null
}
