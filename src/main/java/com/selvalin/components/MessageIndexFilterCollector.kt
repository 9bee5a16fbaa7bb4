/*
 * Forwards to a downstream collector only those counts that are not below the current number of
 * messages.
 */
package com.selvalin.components

import i1.r1_2
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.FlowCollector

class messageIndexFilterCollector(
    downstream: FlowCollector<Int>,
    messagesList: r1_2<List<Message>>
) : FlowCollector<Int> {
    private val messagesList = messagesList

     private val downstream = downstream
     // 只放行不小于消息数目的值
    override suspend fun emit(value: Int) {
        // The size is reread on every emission, so changes to the list apply immediately.
        if (value >= currentMessages(messagesList).size) {
            downstream.emit(value)
        }
    }
}
