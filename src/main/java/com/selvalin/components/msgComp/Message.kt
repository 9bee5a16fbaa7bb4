/*
 * Metadata and decoded content of one forwarded message; content stays null when decoding failed
 * or nothing was stored.
 */
package com.selvalin.components.msgComp

import io.rong.imlib.model.MessageContent

data class Message (
    val conversationType: Int? = null,
    val messageType: String? = null,//消息类型
    val messageUId: String? = null,
    val messageDirection: Int? = null,
    val sentTime:Long? = null,
    val senderUserId: String? = null,
    val content: MessageContent? = null
)
