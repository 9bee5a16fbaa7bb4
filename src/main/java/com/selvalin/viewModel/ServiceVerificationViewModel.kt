package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ServiceVerificationViewModel : ViewModel() {
    private val _searchValue = MutableStateFlow("")
    val searchValue: StateFlow<String> = _searchValue

    fun onSearchValueChange(value: String) {
        _searchValue.value = value
    }

    fun verify(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // The value is read once here, so edits made during the delay don't change the result.
        val value = _searchValue.value
        if (value.isBlank()) {
            onFailure()
            return
        }
        viewModelScope.launch {
            // The callbacks are dropped if the ViewModel is cleared before the answer arrives. The
            // server decides, as for VerifyViewModel; an error counts as a failure.
            delay(500)
            val official = try {
                ApiClient.api.verify(value).let { it.code == 200 && it.data == true }
            } catch (e: Exception) {
                false
            }
            if (official) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }
}
