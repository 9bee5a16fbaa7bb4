package com.selvalin.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * ViewModel holding the state of a loading indicator.
 */
class LoadingViewModel : ViewModel() {
    /**
     * Backed by Compose state, so readers of loadingState recompose when it flips.
     */
    private val loadingFlag = mutableStateOf(false)

    // --- Private State Setter ---
    private fun setLoadingState(isLoading: Boolean) {
        loadingFlag.value = isLoading
    }

    // --- Public Getter for State ---
    val loadingState: Boolean get() = loadingFlag.value

    // --- Actions (methods the UI can call) ---

    /**
     * Shows the loading indicator.
     */
    fun showLoading() {
        setLoadingState(true)
    }

    /**
     * Hides the loading indicator.
     */
    fun hideLoading() {
        // Calls don't nest: one hide clears any number of earlier shows.
        setLoadingState(false)
    }
}
