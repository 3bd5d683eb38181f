/*
 * Sends URL-encoded form POSTs to a payment server to create an order and to check an existing
 * order, and turns each JSON reply into an OrderResult. createOrder builds and sends its request
 * inline. checkOrder delegates to postForm, which follows the same steps: encode the fields, post
 * them, read the reply, parse it. Neither method throws; every failure becomes an OrderResult with
 * ok false and a message.
 */
package com.rensatro.rvcmobile

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class PayClient {
    /**
     * Read once per instance from the system property, falling back to the default host; request
     * paths are appended to it as given.
     */
    private val baseUrl = System.getProperty("rvc.pay.base", "https://pay.example")

    /**
     * ok is true only when the JSON code is 200. code holds the JSON code, the HTTP status when
     * the body is not JSON, or -1 when an exception was thrown.
     */
    data class OrderResult(
        val ok: Boolean,
        val code: Int,
        val orderNo: String,
        val data: JSONObject?,
        val message: String,
    )

    fun createOrder(way: String, gid: String, token: String, appid: String): OrderResult {
        // Each key and value is URL-encoded before joining, so a gid of "a b" is sent as
        // "gid=a+b".
        val body = listOf(
            "appid" to appid,
            "token" to token,
            "way" to way,
            "gid" to gid,
        ).joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }

        val url = URL("$baseUrl/app/pay/payment_app.php")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 25000
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        }

        try {
            connection.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }
            val httpCode = connection.responseCode
            // A non-2xx reply still has its error body read, so a JSON error from the server is
            // parsed like a success. A missing stream yields "", which then fails JSON parsing.
            val text = if (httpCode in 200..299) {
                connection.inputStream?.use { it.readBytes().toString(StandardCharsets.UTF_8) } ?: ""
            } else {
                connection.errorStream?.use { it.readBytes().toString(StandardCharsets.UTF_8) } ?: ""
            }

            // A body that is not JSON gives ok false with the HTTP status as code, and up to 500
            // characters of the raw text in the message.
            val json = runCatching { JSONObject(text) }.getOrNull()
                ?: return OrderResult(false, httpCode, "", null, "服务器返回格式无效\n\n原始返回：\n${text.take(500)}")

            // A missing code becomes -1, so ok is false.
            val code = json.optInt("code", -1)
            // The message comes from "message", then "msg", then the fixed failure text.
            val message = json.optString("message").ifBlank { json.optString("msg") }
            val data = json.optJSONObject("data")
            return OrderResult(
                ok = code == 200,
                code = code,
                orderNo = data?.optString("order") ?: "",
                data = data,
                message = message.ifBlank { "下单失败" },
            )
        } catch (e: Exception) {
            // A connect, timeout or I/O error gives code -1 and the exception's message.
            return OrderResult(false, -1, "", null, e.message ?: "网络请求失败")
        } finally {
            // Runs after the result is built, on both the return and the exception paths.
            connection.disconnect()
        }
    }

    /**
     * The way field is always "dy". The orderNo in the result echoes the order that was asked for,
     * not a value from the server.
     */
    fun checkOrder(order: String, token: String, appid: String): OrderResult {
        return postForm("/app/pay/check_order.php", mapOf(
            "appid" to appid,
            "token" to token,
            "order" to order,
            "way" to "dy",
        ))
    }

    private fun postForm(path: String, fields: Map<String, String>): OrderResult {
        // mapOf keeps insertion order, so the fields are sent in the order they were listed.
        val body = fields.entries.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
        val url = URL("$baseUrl$path")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 25000
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        }
        try {
            connection.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }
            val httpCode = connection.responseCode
            val text = if (httpCode in 200..299) {
                connection.inputStream?.use { it.readBytes().toString(StandardCharsets.UTF_8) } ?: ""
            } else {
                connection.errorStream?.use { it.readBytes().toString(StandardCharsets.UTF_8) } ?: ""
            }
            val json = runCatching { JSONObject(text) }.getOrNull()
                ?: return OrderResult(false, httpCode, fields["order"] ?: "", null, "服务器返回格式无效\n\n原始返回：\n${text.take(500)}")
            val code = json.optInt("code", -1)
            val message = json.optString("message").ifBlank { json.optString("msg") }
            val data = json.optJSONObject("data")
            return OrderResult(code == 200, code, fields["order"] ?: "", data, message.ifBlank { "查询失败" })
        } catch (e: Exception) {
            return OrderResult(false, -1, fields["order"] ?: "", null, e.message ?: "网络请求失败")
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Form encoding turns spaces into '+' and encodes non-ASCII characters as UTF-8 percent
     * escapes.
     */
    private fun encode(v: String): String = URLEncoder.encode(v, StandardCharsets.UTF_8.name())
}
