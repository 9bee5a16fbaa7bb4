package com.selvalin.api

/**
 * Body of login (phone + password).
 */
data class LoginRequest(
    val username: String,
    val password: String
)
