/*
 * Robolectric tests of the WeChat callback path, where WXEntryActivity takes an answer from the
 * SDK, finishes, and starts MainActivity with extras that the tests feed back to a running
 * MainActivity through newIntent. Sign-in answers come from a local SignInServer whose address is
 * published in the rvc.api.base system property around each test. forwarded stores an app id
 * first, because an entry activity opened with no stored id only finishes.
 */
package com.rensatro.rvcmobile

import android.content.Context
import android.content.Intent
import android.view.View
import com.galdera.t10032.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SignInServer

@RunWith(RobolectricTestRunner::class)
class WechatTest {
    private lateinit var server: SignInServer

    @Before
    fun startServer() {
        server = SignInServer()
        // SignInServer() binds port 0, so the OS picks a free port, and the property carries the
        // real one.
        System.setProperty("rvc.api.base", "http://127.0.0.1:${server.port}")
    }

    @After
    fun stopServer() {
        server.close()
        // Cleared so a later test never sees the address of this closed server.
        System.clearProperty("rvc.api.base")
    }

    private fun preferences() = RuntimeEnvironment.getApplication().getSharedPreferences("rvc_mobile", Context.MODE_PRIVATE)

    private fun auth(errCode: Int, code: String?) = SendAuth.Resp().apply { this.errCode = errCode; this.code = code }

    /** What WXEntryActivity forwards for an answer from the SDK. */
    private fun forwarded(resp: BaseResp): Intent {
        // commit writes synchronously, so the id is stored before the entry activity is built on
        // the next line. The value matches the one the first test sees the main-screen button
        // store.
        preferences().edit().putString("wechat_app_id", "YOUR_APP_ID").commit()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(resp)
        assertTrue(entry.isFinishing)
        // The intent the entry activity started, or null if it started none.
        return shadowOf(entry).nextStartedActivity
    }

    @Test
    fun wechatButtonStoresAppIdAndReportsWechatMissing() {
        with(launchMain().views) {
            loginWechatButton.performClick()
            assertEquals("未检测到微信，请先安装微信", loginStatus.text.toString())
        }
        assertEquals("YOUR_APP_ID", preferences().getString("wechat_app_id", ""))
    }

    @Test
    fun authCodeFromWechatSignsInThroughTheServer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idles past the 1.5 s splash before the forwarded intent arrives.
        passSplash()
        val intent = forwarded(auth(BaseResp.ErrCode.ERR_OK, "abc"))
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Delivers the intent to the activity that is already running, as a second launch would.
        controller.newIntent(intent)
        with(controller.get().views) {
            // Sign-in finishes off the main thread, so the looper is pumped until the shell shows.
            // The stub server derives the name "微信用户abc" and the token "token-abc" from the code
            // "abc".
            waitUntil { mainShell.visibility == View.VISIBLE }
            assertEquals("微信用户abc", profileLoginState.text.toString())
        }
        assertEquals("token-abc", AuthClient(RuntimeEnvironment.getApplication()).token)
    }

    @Test
    fun cancelledAuthShowsItsMessage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        passSplash()
        controller.newIntent(forwarded(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null)))
        assertEquals("已取消微信授权", controller.get().views.loginStatus.text.toString())
    }

    @Test
    fun refusedCodeShowsTheServerMessage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        passSplash()
        // An empty code reaches the stub server, which answers with code 400 and the message
        // checked below.
        controller.newIntent(Intent().putExtra("wechat_code", ""))
        with(controller.get().views) {
            waitUntil { loginStatus.text.toString() == "缺少微信授权码" }
            assertEquals(View.VISIBLE, loginScreen.visibility)
        }
    }

    @Test
    fun payAnswersAndBlankCodesAreForwardedAsResultsAndErrors() {
        val cancelled = forwarded(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("cancel", cancelled.getStringExtra("wechat_pay_result"))
        val failed = forwarded(PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM })
        assertEquals("fail", failed.getStringExtra("wechat_pay_result"))
        assertEquals(BaseResp.ErrCode.ERR_COMM, failed.getIntExtra("wechat_pay_errcode", 0))
        // A code of one space is not forwarded as wechat_code. It becomes wechat_error carrying
        // errCode 0.
        val blank = forwarded(auth(BaseResp.ErrCode.ERR_OK, " "))
        assertNull(blank.getStringExtra("wechat_code"))
        assertEquals("微信授权失败（0）", blank.getStringExtra("wechat_error"))
    }

    @Test
    fun callbackWithoutStoredAppIdJustCloses() {
        // Each Robolectric test starts with empty preferences, so no app id is stored here.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        assertTrue(entry.isFinishing)
    }
}
