/*
 * Filters an upstream int flow by collecting it through ListBoundsFilterCollector. The message
 * count is read again on each emission, so a growing list raises the cutoff while collection runs.
 */
package com.selvalin.components

import androidx.compose.runtime.MutableState
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListBoundsFilterFlow(
    private val upstream: Flow<Int>,
    private val messagesList: MutableState<List<Message>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ListBoundsFilterCollector(collector, messagesList))
    }
}
