package com.example.administrator.yuexing20.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.baidu.location.BDLocation
import com.baidu.mapapi.SDKInitializer
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.PickerConfig
import com.imnjh.imagepicker.SImagePicker

/**
 * Application: global state shared by the screens, a simple activity stack, SDK set-up.
 */
class BaseApplication : Application()
{
    // Activities still alive, in creation order; the last one is the current activity.
    private val activities = ArrayList<Activity>()

    override fun onCreate()
    {
        super.onCreate()
        context = this
        insctence = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks
        {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
            {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity)
            {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        SDKInitializer.initialize(this)
        SImagePicker.init(PickerConfig.Builder().setAppContext(this).build())
    }

    /**
     * Finishes the current activity (the most recently created one still alive).
     */
    fun finishActivity()
    {
        activities.lastOrNull()?.finish()
    }

    companion object
    {
        // API base setting: the two origins of the local API stand-in (main API, share-car API).
        var IP = "http://127.0.0.1:18080"
        var webIP = IP
        var gongXiangIP = "http://127.0.0.1:18081"

        lateinit var context: Context
        lateinit var insctence: BaseApplication

        // Last location fix, set by the map screen.
        var bdLocation: BDLocation? = null
        // serviceTypeId of the chosen service, and the chosen tab's name ("专车", "代驾", ...).
        var tabServiceTypeTag: Long? = null
        var tabTag: String? = null
        var siJiPhone: String = ""
        // WeChat app id of the last pay-sign reply.
        var appId: String = ""

        /**
         * Same as [context]; some callers use the function form. The JVM name avoids a clash
         * with the property's getter.
         */
        @JvmName("getContextFun")
        fun getContext(): Context = context

        /**
         * Logged in once a login reply has stored the member id.
         */
        fun isLogIn(): Boolean = SharedPreferenceUtil.readLongFromPreference(context, "id") > 0
    }
}
