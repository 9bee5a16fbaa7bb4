/*
 * Collects String values from a flow and shows each one as a short Toast using the given context.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

class SaleOrderToastCollector(
    private val context: Context,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
