package com.example.administrator.yuexing20.utils.universalutils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间格式
 */
object TimerUtils {
    // Date-time format sent to the server (e.g. appointmentTime).
    val DEL_FORMAT_DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
}
