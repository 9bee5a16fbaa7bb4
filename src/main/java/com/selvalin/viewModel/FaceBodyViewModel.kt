/*
 * Runs one API request per getInfo call in the ViewModel's coroutine scope and publishes its
 * outcome as a Result through a read-only StateFlow.
 */
package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.api.RetrofitClient
import com.selvalin.components.BaseRes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FaceBodyViewModel : ViewModel() {
    /**
     * Null until the first request completes; each completion overwrites it, so the last request
     * to finish wins.
     */
    private val _uiState = MutableStateFlow<Result<FaceBodyInfo>?>(null)
    val uiState: StateFlow<Result<FaceBodyInfo>?> = _uiState

    fun getInfo(username: String) {
        viewModelScope.launch {
            _uiState.value = try {
                val result: BaseRes<*> = RetrofitClient.api.faceBodyGetApp()
                Result.success(result.data as FaceBodyInfo)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
