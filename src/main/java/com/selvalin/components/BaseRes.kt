package com.selvalin.components

/**
 * Common response wrapper: code 200 means success, msg is the server's message. Gson fills data
 * as sent, so it can still be null at runtime despite its type. loading, isLoading and error are
 * not in the response; view models that keep a BaseRes as screen state set them.
 */
data class BaseRes<T>(
    val code: Int,
    val msg: String,
    val data: T,
    val loading: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null
)
