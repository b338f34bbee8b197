/*
 * Wraps the Baidu navigation SDK. InitDaoHang first finds external storage and makes sure the app
 * folder exists, then initialises the navigator once, recording success in hasInitSuccess and
 * starting TTS from the success callback. routePlanToNavi turns two RoutePlanEnt points into SDK
 * route nodes, sets the car plate and asks the route planner to plan and navigate, reporting to
 * the caller's Handler. initDirs must run before initNavi because it sets mSDCardPath, which init
 * reads.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.app.Activity
import android.os.Environment
import android.os.Handler
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.example.administrator.yuexing20.base.BaseApplication
import java.io.File

object DaoHangUtils {

    /**
     * Set to true when the SDK is already initialised or reports success; nothing here resets it.
     */
    internal var hasInitSuccess = false

    /**
     * Filled by initDirs; stays null when external storage is not mounted, and then navigation is
     * never initialised.
     */
    private var mSDCardPath: String? = null
    private var APP_FOLDER_NAME = "yuexing3"


    /**
     * Both entries need non-null latitude and longitude, or the !! operators throw
     * NullPointerException.
     */
    fun routePlanToNavi(sNode: RoutePlanEnt, eNode: RoutePlanEnt, activity: Activity, carCode: String, handler: Handler) {
        val list = ArrayList<BNRoutePlanNode>()
        val startNode = BNRoutePlanNode.Builder()
                .latitude(sNode.latitude!!)
                .longitude(sNode.longitude!!)
                .name(sNode.name)
                .description(sNode.description)
                .coordinateType(3)
                .build()
        val endNode = BNRoutePlanNode.Builder()
                .latitude(eNode.latitude!!)
                .longitude(eNode.longitude!!)
                .name(eNode.name)
                .description(eNode.description)
                .coordinateType(3)
                .build()
        // Order matters: the first node is the start and the last is the destination.
        list.add(startNode) // 起点
        list.add(endNode) // 终点
        val commonSettingManager = BaiduNaviManagerFactory.getCommonSettingManager()
        commonSettingManager.setCarNum(activity, carCode)//设置车牌号
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null, handler)//透传数据结构  android.os.Handler
    }

    fun InitDaoHang(activity: Activity) {
        if (initDirs()) {
            initNavi(activity)
        }
    }

    private fun initNavi(activity: Activity) {
        val baiduNaviManager = BaiduNaviManagerFactory.getBaiduNaviManager()
        // Returning early keeps repeated InitDaoHang calls from initialising the SDK again.
        if (baiduNaviManager.isInited) {
            hasInitSuccess = true
            return
        }
        BaiduNaviManagerFactory.getBaiduNaviManager().init(activity, mSDCardPath, APP_FOLDER_NAME, object : IBaiduNaviManager.INaviInitListener {

            override fun onAuthResult(status: Int, msg: String) {
                if (0 != status) {
                    val result = "key校验失败, $msg"
                }
            }

            override fun initStart() {
            }

            override fun initSuccess() {
                hasInitSuccess = true
                initTTS()
                BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true)
            }

            override fun initFailed(errCode: Int) {
            }
        })
    }

    internal fun initTTS() {
        BaiduNaviManagerFactory.getTTSManager().initTTS(BaseApplication.context, getSdcardDir(), APP_FOLDER_NAME, "YOUR_TTS_APP_ID")
    }

    private fun getSdcardDir(): String? {
        // Returns null unless the storage state is MEDIA_MOUNTED.
        return if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            Environment.getExternalStorageDirectory().toString()
        } else null
    }

    private fun initDirs(): Boolean {
        mSDCardPath = getSdcardDir()
        if (mSDCardPath == null) {
            return false
        }
        val f = File(mSDCardPath, APP_FOLDER_NAME)
        if (!f.exists()) {
            try {
                f.mkdir()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }
        return true
    }

}
