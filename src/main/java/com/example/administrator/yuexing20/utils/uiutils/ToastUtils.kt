/*
 * Shows short toasts through one shared Toast, cancelling the previous one first so a new message
 * replaces the old one instead of queuing behind it.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.Toast

/**
 * toast工具
 */
object ToastUtils {
    private var toast: Toast? = null

    fun unToast() {
        toast = null
    }

    fun showShortToast(context: Context, msg: String) {
        // Any exception thrown here is silently ignored.
        try {
            toast?.cancel()
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast?.setText(msg)
            toast?.duration = Toast.LENGTH_SHORT
            toast?.show()
        } catch (e: Exception) {
        }

    }
}
