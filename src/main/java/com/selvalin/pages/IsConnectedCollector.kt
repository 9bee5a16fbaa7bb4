/*
 * Bridges a Boolean flow into Compose produce-state: each emitted value replaces the scope's
 * current value.
 */
package com.selvalin.pages

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

internal class IsConnectedCollector(
    private val produceStateScope: ProduceStateScope<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        produceStateScope.value = value
    }
}
