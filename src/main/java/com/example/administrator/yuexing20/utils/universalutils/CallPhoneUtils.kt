package com.example.administrator.yuexing20.utils.universalutils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 拨打电话: opens the dialer with the number filled in.
 */
object CallPhoneUtils {

    fun callPhone(activity: Activity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
