/*
 * Generic response wrapper that pairs an integer code and a nullable message with typed data.
 */
package com.selvalin.components

data class ApiResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T
)
