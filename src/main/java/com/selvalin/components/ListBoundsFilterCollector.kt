/*
 * Wraps a downstream collector and passes on an int only when it is at least the current message
 * count; with 5 messages, 4 is dropped and 5 passes.
 */
package com.selvalin.components

import androidx.compose.runtime.MutableState
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.FlowCollector

class ListBoundsFilterCollector(
    private val collector: FlowCollector<Int>,
    private val messagesList: MutableState<List<Message>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value >= messagesList.value.size) collector.emit(value)
    }
}
