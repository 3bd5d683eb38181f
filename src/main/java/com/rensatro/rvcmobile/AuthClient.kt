package com.rensatro.rvcmobile

import android.content.Context
import org.json.JSONObject

/**
 * Keeps the signed-in profile in the app's "rvc_mobile" preferences, the store that WechatAuth
 * and WXEntryActivity use too.
 */
class AuthClient(context: Context) {
    data class AuthResult(
        val ok: Boolean,
        val message: String,
        val user: String = "",
        val name: String = "",
        val token: String = "",
    )

    private val preferences = context.getSharedPreferences("rvc_mobile", Context.MODE_PRIVATE)

    val token: String
        get() = preferences.getString("token", "").orEmpty()

    /** The saved info object; an empty one when nobody has signed in. */
    val info: JSONObject
        get() = JSONObject(preferences.getString("profile_info", null) ?: "{}")

    fun saveProfile(info: JSONObject, token: String, user: String) {
        preferences.edit()
            .putString("profile_info", info.toString())
            .putString("token", token)
            .putString("user", user)
            .apply()
    }

    fun clear() {
        preferences.edit().remove("profile_info").remove("token").remove("user").apply()
    }
}
