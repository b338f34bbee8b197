package com.example.administrator.yuexing20.utils.httputils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络连接判断
 */
object isNetConnectUtil {

    /**
     * True when an active network is connected; false also for a null context.
     */
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
