package com.selvalin.components.msgComp

/**
 * One quick question of a "systemFirst" card: its text and the id of the quick message it came
 * from. Both may be absent.
 */
data class SystemFirstArr(
    val content: String? = null,
    val id: Long? = null
)
