/*
 * Drives the recharge page against a local PayServer at rvc.pay.base. A tapped option creates an
 * order; with no WeChat installed the toast names the order, and a pay-result intent then has that
 * order checked. Without a saved profile, the server's refusal message is shown.
 */
package com.rensatro.rvcmobile

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.PayServer

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    private lateinit var server: PayServer

    @Before
    fun startServer() {
        server = PayServer()
        System.setProperty("rvc.pay.base", "http://127.0.0.1:${server.port}")
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty("rvc.pay.base")
    }

    private fun toastText() = ShadowToast.getTextOfLatestToast()?.toString().orEmpty()

    @Test
    fun optionCreatesOrderAndPayResultChecksIt() {
        saveProfile()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        passSplash()
        with(controller.get().views) {
            pointsLabel.performClick()
            // Taps the rechargePage child at index 1.
            rechargePage.getChildAt(1).performClick()
        }
        waitUntil { toastText().startsWith("未检测到微信") }
        // Takes the order number from the toast so it can be compared with the check's answer.
        val order = Regex("订单 (\\d+) 无法支付").find(toastText())!!.groupValues[1]
        // newIntent reaches onNewIntent and handleWechat, which checks lastOrder.
        controller.newIntent(Intent().putExtra("wechat_pay_result", "success"))
        waitUntil { toastText() == "订单 $order：订单未支付" }
    }

    @Test
    fun refusedOrderShowsItsMessage() {
        // Without saveProfile the token is empty, and the server answers with "请先登录".
        with(launchMain().views) {
            pointsLabel.performClick()
            rechargePage.getChildAt(1).performClick()
        }
        waitUntil { toastText() == "请先登录" }
    }
}
