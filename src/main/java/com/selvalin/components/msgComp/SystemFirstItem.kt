/*
 * Immutable value holding a single title string.
 */
package com.selvalin.components.msgComp

data class SystemFirstItem(
    val title: String
)
