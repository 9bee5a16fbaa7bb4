/*
 * Collects a flow of strings and shows each emitted value as a short Android toast in the given
 * context.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class ForSaleGoodsToastCollector(
    private val context: Context,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
