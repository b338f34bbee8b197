/*
 * Holds one shared ProgressDialog. initLoginingDlg must run before show or close, because every
 * call goes through the nullable field and does nothing while it is null.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.app.Activity
import android.app.ProgressDialog

/**
 * 加载框: one loading dialog, bound by BaseActivity to the activity being resumed.
 */
object InitLoginingDlg {

    var mLogIningDlg: ProgressDialog? = null

    fun initLoginingDlg(activity: Activity) {
        mLogIningDlg = ProgressDialog(activity)
    }

    /**
     * Only drops the reference, without dismissing it, so a dialog that is showing stays on its
     * activity.
     */
    fun unInitLoginingDlg() {
        mLogIningDlg = null
    }

    fun showLoginingDlg(message: String, cancelable: Boolean) {
        mLogIningDlg?.setMessage(message)
        mLogIningDlg?.setCancelable(cancelable)
        mLogIningDlg?.show()
    }

    fun closeLoginingDlg() {
        mLogIningDlg?.dismiss()
    }

    fun isShowing(): Boolean {
        return mLogIningDlg?.isShowing == true
    }
}
