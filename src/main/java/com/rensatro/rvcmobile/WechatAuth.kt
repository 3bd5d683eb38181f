/*
 * Starts a WeChat login by saving the app id, registering it with the WeChat SDK and sending an
 * authorization request. It returns false when WeChat is not installed or when any SDK step
 * throws.
 */
package com.rensatro.rvcmobile

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatAuth {
    fun start(activity: Activity, appId: String): Boolean {
        // The id is saved before the SDK call, so it is kept even when the request later fails.
        activity.getSharedPreferences("rvc_mobile", Activity.MODE_PRIVATE)
            .edit()
            .putString("wechat_app_id", appId)
            .apply()

        return runCatching {
            val api = WXAPIFactory.createWXAPI(activity, appId, true)
            api.registerApp(appId)
            if (!api.isWXAppInstalled) return false

            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "rvc_mobile_login"
            }
            api.sendReq(req)
        }.getOrDefault(false)
    }
}
