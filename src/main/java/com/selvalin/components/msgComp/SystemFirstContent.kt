/*
 * Holds the SystemFirstArr entries of a SystemFirstMessage, empty by default.
 */
package com.selvalin.components.msgComp

data class SystemFirstContent(
    val arr: List<SystemFirstArr> = emptyList()
)
