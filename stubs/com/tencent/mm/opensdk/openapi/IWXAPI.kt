// Stand-in for the WeChat open SDK's IWXAPI: the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq

interface IWXAPI {

    val wxAppSupportAPI: Int

    fun registerApp(appId: String?): Boolean

    fun sendReq(req: BaseReq?): Boolean

    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean
}
