// Stand-in for the Baidu navigation SDK's IBaiduNaviManager: initialisation always succeeds.
package com.baidu.navisdk.adapter

import android.app.Activity
import android.os.Handler
import android.os.Looper

class IBaiduNaviManager internal constructor() {

    interface INaviInitListener {
        fun onAuthResult(status: Int, msg: String)

        fun initStart()

        fun initSuccess()

        fun initFailed(errCode: Int)
    }

    private var inited = false

    /** Set by enableOutLog; route planning is logged while true. */
    internal var outLog = false

    val isInited: Boolean get() = inited

    /** Calls initStart() now, then initSuccess() on the main looper. */
    fun init(activity: Activity, sdcardRootPath: String?, appFolderName: String?, listener: INaviInitListener?) {
        listener?.initStart()
        Handler(Looper.getMainLooper()).post {
            inited = true
            listener?.initSuccess()
        }
    }

    fun enableOutLog(enable: Boolean) {
        outLog = enable
    }
}
