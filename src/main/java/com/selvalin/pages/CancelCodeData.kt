/*
 * Holds one string key as an immutable value-equality data class.
 */
package com.selvalin.pages

data class CancelCodeData(
    val key: String,
)
