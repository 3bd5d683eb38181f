/*
 * Each test starts a bare HttpServer that answers every path with one fixed status and body. It
 * points rvc.pay.base or rvc.api.base at that server and calls the client directly. The After
 * method stops the last server and clears both properties.
 */
package com.rensatro.rvcmobile

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How PayClient and WechatLoginApi read answers that the stand-ins never give. */
@RunWith(RobolectricTestRunner::class)
class ServerAnswersTest {
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
        System.clearProperty("rvc.pay.base")
        System.clearProperty("rvc.api.base")
    }

    /** A server that gives every request this status and body; returns its base address. */
    private fun answering(status: Int, body: String): String {
        // Port 0 lets the system choose a free port, which is read back from address.
        val started = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        started.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        started.start()
        server = started
        return "http://127.0.0.1:${started.address.port}"
    }

    @Test
    fun payNonJsonBodyGivesHttpStatusAndRawText() {
        System.setProperty("rvc.pay.base", answering(502, "Bad Gateway"))
        val result = PayClient().createOrder("wx", "1", "token-1", "YOUR_APP_ID")
        assertFalse(result.ok)
        assertEquals(502, result.code)
        // A body that is not JSON keeps the HTTP status as the code and quotes the raw text under
        // a fixed heading.
        assertEquals("服务器返回格式无效\n\n原始返回：\nBad Gateway", result.message)
    }

    @Test
    fun payErrorBodyIsReadWithMsgAndTheRequestedOrder() {
        System.setProperty("rvc.pay.base", answering(500, """{"code":500,"msg":"系统维护中"}"""))
        val result = PayClient().checkOrder("A1", "token-1", "YOUR_APP_ID")
        assertFalse(result.ok)
        assertEquals(500, result.code)
        // The order number comes from the request, because the error body has none.
        assertEquals("A1", result.orderNo)
        assertEquals("系统维护中", result.message)
    }

    @Test
    fun loginWithoutDataFailsAndWithoutInfoStillSavesTheToken() {
        val context = RuntimeEnvironment.getApplication()
        System.setProperty("rvc.api.base", answering(200, """{"code":200}"""))
        // A 200 answer without data fails with a message and no token.
        assertEquals(AuthClient.AuthResult(false, "服务器未返回登录凭证"), WechatLoginApi(context).login("c"))
        // Stopped here because answering overwrites server, and the After method stops only the
        // last one.
        server?.stop(0)

        System.setProperty("rvc.api.base", answering(200, """{"code":200,"message":"ok","data":{"token":"t9"}}"""))
        val result = WechatLoginApi(context).login("c")
        assertTrue(result.ok)
        assertEquals("", result.user)
        assertEquals("t9", AuthClient(context).token)
        // The token is saved even without info, and the stored info has no name.
        assertNull(AuthClient(context).info.opt("name"))
    }
}
