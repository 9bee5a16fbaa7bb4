package com.selvalin.viewModel

/**
 * A failed re-quote only clears the loading state.
 */
class ReBargainingErrorAction(private val setLoading: (Boolean) -> Unit) {
    fun invokeAction() {
        setLoading(false)
    }
}
