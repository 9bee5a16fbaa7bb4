package com.selvalin.components.msgComp

import io.rong.imlib.model.MessageContent

/**
 * Returns null for an unregistered name, a class without a ByteArray constructor, or a failed
 * decode.
 */
private fun decodeMessageContent(objectName: String, data: ByteArray): MessageContent? {
    return try {
        val clazz = MessageContentRegistry.get(objectName) ?: return null
        val ctor = clazz.getDeclaredConstructor(ByteArray::class.java)
        ctor.newInstance(data) as MessageContent
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
