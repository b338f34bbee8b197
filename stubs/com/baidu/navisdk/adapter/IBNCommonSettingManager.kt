// Stand-in for the Baidu navigation SDK's IBNCommonSettingManager: keeps the car plate.
package com.baidu.navisdk.adapter

import android.app.Activity

class IBNCommonSettingManager internal constructor() {

    var carNum: String? = null
        private set

    fun setCarNum(activity: Activity, carNum: String?) {
        this.carNum = carNum
    }
}
