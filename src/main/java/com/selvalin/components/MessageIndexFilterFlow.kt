/*
 * Wraps an Int flow so that each collection passes its values through messageIndexFilterCollector
 * against the given message list.
 */
package com.selvalin.components

import i1.r1_2
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageIndexFilterFlow(
    private val source: Flow<Int>,
    private val messagesList: r1_2<List<Message>>
): Flow<Int>{
    /**
     * Filtering happens only at collect time.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect(messageIndexFilterCollector(collector, messagesList))
}
