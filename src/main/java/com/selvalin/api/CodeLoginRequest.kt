package com.selvalin.api

/**
 * Body of codeLogin (phone + SMS code). LoginViewModel passes the phone as both username and
 * phone.
 */
data class CodeLoginRequest(
    val username: String,
    val phone: String,
    val smsCode: String
)
