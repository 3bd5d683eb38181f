/*
 * Exchanges a WeChat authorization code for an app session: it posts a form to the login endpoint,
 * parses the JSON reply and, on success, stores the profile through AuthClient. Failures come back
 * as an unsuccessful AuthResult rather than an exception.
 */
package com.rensatro.rvcmobile

import android.content.Context
import android.provider.Settings
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class WechatLoginApi(private val context: Context) {
    /**
     * Read once per instance, and empty when ANDROID_ID is unavailable.
     */
    private val markCode: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun login(code: String): AuthClient.AuthResult {
        val url = URL(System.getProperty("rvc.api.base", "https://api.example") + "/app/login/wechat_login.php")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15_000
            readTimeout = 25_000
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        }

        return try {
            // Each key and value is form-encoded, so a code of "a b" is sent as code=a+b.
            val body = listOf(
                "appid" to "YOUR_APP_ID",
                "code" to code,
                "markcode" to markCode,
            ).joinToString("&") { (key, value) ->
                "${key.encode()}=${value.encode()}"
            }

            connection.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }

            val httpCode = connection.responseCode
            // Error replies are read from errorStream so their JSON message still reaches the
            // caller. With no body at all, JSONObject throws and the catch reports it.
            val raw = (if (httpCode in 200..299) connection.inputStream else connection.errorStream)
                ?.use { String(it.readBytes(), StandardCharsets.UTF_8) }
                .orEmpty()
            val json = JSONObject(raw)
            val message = json.optString("message").ifBlank { "微信登录失败" }

            // Success is judged by the JSON code field, not the HTTP status. A missing code counts
            // as -1, which means failure.
            if (json.optInt("code", -1) != 200) {
                AuthClient.AuthResult(false, message)
            } else {
                val data = json.optJSONObject("data")
                if (data == null) {
                    AuthClient.AuthResult(false, "服务器未返回登录凭证")
                } else {
                    val token = data.optString("token")
                    // A missing info object still yields success, but with empty user and name.
                    val info = data.optJSONObject("info") ?: JSONObject()
                    AuthClient(context).saveProfile(info, token, info.optString("user"))
                    AuthClient.AuthResult(
                        true,
                        message,
                        info.optString("user"),
                        info.optString("name"),
                        token,
                    )
                }
            }
        } catch (exc: Exception) {
            AuthClient.AuthResult(false, exc.message ?: "微信登录网络失败")
        } finally {
            // Runs on every path, including failures.
            connection.disconnect()
        }
    }

    private fun String.encode(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.name())
}
