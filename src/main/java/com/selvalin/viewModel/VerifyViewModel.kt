package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 客服验证: asks whether a contact ID (WeChat, QQ, ...) belongs to an official customer service.
 */
class VerifyViewModel : ViewModel() {

    /**
     * Null while no answer is pending. Success means the ID is an official one; any other reply,
     * and any error, is a failure.
     */
    private val _loginState = MutableStateFlow<Result<Boolean>?>(null)
    val loginState: StateFlow<Result<Boolean>?> = _loginState

    fun verify(name: String) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.verify(name)
                if (res.code == 200 && res.data == true) {
                    _loginState.value = Result.success(true)
                } else {
                    _loginState.value = Result.failure(Exception(res.msg))
                }
            } catch (e: Exception) {
                _loginState.value = Result.failure(e)
            }
        }
    }

    fun clearLoginState() {
        _loginState.value = null
    }
}
