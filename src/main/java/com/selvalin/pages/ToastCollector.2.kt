package com.selvalin.pages

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each emitted string as a short toast; collect on the main thread, since Toast needs a
 * Looper.
 */
class ToastCollector(private val context: Context) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
