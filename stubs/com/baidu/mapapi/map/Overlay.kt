// Stand-in for the Baidu map SDK's Overlay: something placed on a BaiduMap, with extra info.
package com.baidu.mapapi.map

import android.os.Bundle

abstract class Overlay {

    var extraInfo: Bundle? = null

    /** The map holding this overlay; null once removed. */
    var map: BaiduMap? = null
        internal set

    fun remove() {
        map?.removeOverlay(this)
        map = null
    }
}
