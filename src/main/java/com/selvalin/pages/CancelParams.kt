/*
 * Holds the key and SMS code sent together for a cancellation.
 */
package com.selvalin.pages

data class CancelParams(
    val key: String,
    val smsCode: String
)
