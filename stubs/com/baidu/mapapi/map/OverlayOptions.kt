// Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay before it is added to a map.
package com.baidu.mapapi.map

abstract class OverlayOptions {

    internal abstract fun createOverlay(): Overlay
}
