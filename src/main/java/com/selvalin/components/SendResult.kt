/*
 * Result code with an optional message, which defaults to null.
 */
package com.selvalin.components

data class SendResult(
    val code: Int,
    val msg: String? = null
)
