// Stand-in for the Baidu map SDK's SDKInitializer: remembers the application context; no key check.
package com.baidu.mapapi

import android.content.Context

object SDKInitializer {

    var context: Context? = null
        private set

    fun initialize(context: Context?) {
        this.context = context?.applicationContext
    }
}
