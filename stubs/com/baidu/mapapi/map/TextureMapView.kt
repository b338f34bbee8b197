// Stand-in for the Baidu map SDK's TextureMapView: a plain view holding a BaiduMap; draws no map.
package com.baidu.mapapi.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val map = BaiduMap()

    // No zoom controls are drawn, so there is nothing to show or hide.
    fun showZoomControls(show: Boolean) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map.clear()
    }
}
