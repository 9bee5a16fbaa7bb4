/*
 * Groups six optional strings (task code, task message, task id, channel, sign and msg), each
 * defaulting to null.
 */
package com.selvalin.components.model

data class MakeImageStatus(
    val taskCode: String? = null,
    val taskMsg: String? = null,
    val taskId: String? = null,
    val channel: String? = null,
    val sign: String? = null,
    val msg: String? = null
)
