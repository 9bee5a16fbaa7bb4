/*
 * Runs only the last action submitted within delayMillis, on the main thread.
 */
package com.selvalin.components

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(
    private val delayMillis: Long = 300L
) {
    private val scope = MainScope()
    private var job: Job? = null

    fun submit(action: () -> Unit) {
        // Cancelling drops the previous pending action.
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            action()
        }
    }
}
