/*
 * Maps message object names to MessageContent classes; registering a name again replaces its
 * class, and get returns null for unknown names.
 */
package com.selvalin.components.msgComp

import io.rong.imlib.model.MessageContent

object MessageContentRegistry {
    private val map = mutableMapOf<String, Class<out MessageContent>>()
    fun register(objectName: String, clazz: Class<out MessageContent>) {
        map[objectName] = clazz
    }
    fun get(objectName: String): Class<out MessageContent>? = map[objectName]
}
