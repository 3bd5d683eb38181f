/*
 * Receives WeChat OpenSDK callbacks and forwards each result to MainActivity as intent extras,
 * then closes without a transition animation. onCreate builds the IWXAPI from an app id kept in
 * private preferences and passes the launching intent to handleIntent, which calls back onReq or
 * onResp here. onNewIntent does the same for later intents. A login result yields a code or an
 * error text, and a payment result yields a status word and the raw error code.
 */
package com.galdera.t10032.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rensatro.rvcmobile.MainActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences(STORAGE_NAME, MODE_PRIVATE)
        // A null or missing value becomes empty, so it takes the blank check below and ends the
        // activity.
        val appId = preferences.getString("wechat_app_id", "").orEmpty()
        if (appId.isBlank()) {
            finish()
            return
        }

        wxApi = WXAPIFactory.createWXAPI(this, appId, false)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        val bridgeIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which then gets these
            // extras through its onNewIntent instead of a new copy being stacked.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp is SendAuth.Resp) {
            val code = resp.code
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrBlank()) {
                bridgeIntent.putExtra("wechat_code", code)
            } else {
                // Cancel and denial get fixed messages; any other code uses the SDK's errStr when
                // it is not blank, else a message carrying the numeric code.
                val message = when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "已取消微信授权"
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> "微信授权被拒绝"
                    else -> resp.errStr?.takeIf { it.isNotBlank() }
                        ?: "微信授权失败（${resp.errCode}）"
                }
                bridgeIntent.putExtra("wechat_error", message)
            }
        } else if (resp is PayResp) {
            bridgeIntent.putExtra(
                "wechat_pay_result",
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> "success"
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "cancel"
                    else -> "fail"
                }
            )
            bridgeIntent.putExtra("wechat_pay_errcode", resp.errCode)
        } else {
            bridgeIntent.putExtra("wechat_error", "微信返回了无效的授权结果")
        }

        try {
            startActivity(bridgeIntent)
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        } finally {
            // Runs even if startActivity throws, so this screen closes in every case.
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        private const val STORAGE_NAME = "rvc_mobile"
    }
}
