// Stand-in for the Baidu navigation SDK's IBNTTSManager: there is no speech here, initTTS only records the app id.
package com.baidu.navisdk.adapter

import android.content.Context

class IBNTTSManager internal constructor() {

    var ttsAppId: String? = null
        private set

    fun initTTS(context: Context?, sdcardRootPath: String?, appFolderName: String?, appId: String?) {
        ttsAppId = appId
    }
}
