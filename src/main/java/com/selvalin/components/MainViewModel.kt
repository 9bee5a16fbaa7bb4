/*
 * Keeps the screen's UI state in Compose state, so a composable that reads uiState recomposes when
 * it changes. Construction starts fetchItems. fetchItems flags loading, requests items on
 * viewModelScope, then stores either the response or the error message. pv sends a request and
 * discards its result.
 */
package com.selvalin.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.AppUpdateInfo
import com.selvalin.api.RetrofitApiClient
import com.selvalin.api.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    private val _uiState = mutableStateOf(UiState())
    val uiState: UiState
        get() = _uiState.value
    var appUpdateInfo by mutableStateOf(AppUpdateInfo())

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private fun setUiState(uiState: UiState) {
        _uiState.value= uiState
    }

    fun pv() {
        viewModelScope.launch {
            try {
                // The response is ignored and any exception is only printed, so a failed call
                // never reaches uiState.
                RetrofitApiClient.api.getStatBrowsePv()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        fetchItems()
    }

    fun fetchItems() {
        viewModelScope.launch {
            // Each update copies the current state, so fields it does not name keep their previous
            // values.
            setUiState(_uiState.value.copy(loading = true))
            try {
                val res =  RetrofitClient.api.getItems(1, 8, 3310)
                println(res.msg)
                setUiState(_uiState.value.copy( data = res,loading = false,))
            }catch (e: Exception){
                // e.message may be null, in which case error stays null even though loading ends.
                setUiState(_uiState.value.copy(loading=false,error=e.message))
            }
        }
    }
}
