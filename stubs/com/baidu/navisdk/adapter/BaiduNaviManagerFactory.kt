// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory: hands out the navigation managers.
package com.baidu.navisdk.adapter

object BaiduNaviManagerFactory {

    private val naviManager = IBaiduNaviManager()
    private val routePlanManager = IBNRoutePlanManager()
    private val commonSettingManager = IBNCommonSettingManager()
    private val ttsManager = IBNTTSManager()
    private val routeGuideManager = IBNRouteGuideManager()

    fun getBaiduNaviManager() = naviManager

    fun getRoutePlanManager() = routePlanManager

    fun getCommonSettingManager() = commonSettingManager

    fun getTTSManager() = ttsManager

    fun getRouteGuideManager() = routeGuideManager
}
