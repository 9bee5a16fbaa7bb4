package com.selvalin.api

/**
 * data of login and codeLogin. A null or empty token means the login failed.
 */
data class LoginRes(
    val token: String? = null
)
