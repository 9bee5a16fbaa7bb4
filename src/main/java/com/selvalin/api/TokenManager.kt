package com.selvalin.api

import android.content.Context

/**
 * Login token, IM token and last login phone, kept in the app's SharedPreferences so they
 * survive restarts. ApiClient reads the token on every request.
 */
object TokenManager {
    private const val PREFS_NAME = "token_prefs"
    private const val KEY_TOKEN = "token"
    private const val KEY_TOKEN_RONG = "token_rong"
    private const val KEY_LOGIN_PHONE = "login_phone"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveToken(context: Context, token: String) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply()
    }

    fun getToken(context: Context): String? = prefs(context).getString(KEY_TOKEN, null)

    fun clearToken(context: Context) {
        prefs(context).edit().remove(KEY_TOKEN).apply()
    }

    // 融云 IM token
    fun saveTokenRong(context: Context, token: String?) {
        prefs(context).edit().putString(KEY_TOKEN_RONG, token).apply()
    }

    fun getTokenRong(context: Context): String? = prefs(context).getString(KEY_TOKEN_RONG, null)

    fun clearTokenRong(context: Context) {
        prefs(context).edit().remove(KEY_TOKEN_RONG).apply()
    }

    fun saveLoginPhone(context: Context, phone: String) {
        prefs(context).edit().putString(KEY_LOGIN_PHONE, phone).apply()
    }

    fun getLoginPhone(context: Context): String? = prefs(context).getString(KEY_LOGIN_PHONE, null)
}
