package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.content.SharedPreferences
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

/**
 * 本地存储: the stored login (member id under "id", token under "token").
 */
object SharedPreferenceUtil {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("yuexing20", Context.MODE_PRIVATE)

    /**
     * 0 when the key is missing.
     */
    fun readLongFromPreference(context: Context, key: String): Long {
        return prefs(context).getLong(key, 0L)
    }

    /**
     * "" when the key is missing.
     */
    fun readFromPreference(context: Context, key: String): String {
        return prefs(context).getString(key, "") ?: ""
    }

    fun deletAll(context: Context) {
        prefs(context).edit().clear().apply()
    }

    /**
     * Stores the member id and token of a login reply.
     */
    fun writeInfoSp(t: HttpInEnty<Data>) {
        val editor = prefs(BaseApplication.context).edit()
        t.data?.id?.let { editor.putLong("id", it) }
        t.data?.token?.let { editor.putString("token", it) }
        editor.apply()
    }
}
