/*
 * Reads colors and strings through BaseApplication.context, so callers need no context of their
 * own; getColor goes through ContextCompat.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.support.v4.content.ContextCompat
import com.example.administrator.yuexing20.base.BaseApplication

/**
 * 资源读取 through the application context.
 */
object UiUtils {

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(BaseApplication.context, resId)
    }

    fun getString(resId: Int): String {
        return BaseApplication.context.getString(resId)
    }
}
