/*
 * Holds the recycle form's state and submits it, and loads the user's info as soon as the view
 * model is created. The route's agreement argument seeds formState. getInfo2 writes success or
 * failure into useInfoState and then runs its callback. validationStep2 checks the four required
 * fields and, once they pass, sends formState to publishProduct, with isLoading set while the
 * request runs.
 */
package com.selvalin.viewModel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.UserInfoType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The recycle form (publish, publish/{agreement}) and the real-name check that the publish and
 * forSale pages run before it.
 */
@HiltViewModel
class PublishViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Null when the route has no agreement argument, as on plain publish; the form then starts
     * with an empty agreement.
     */
    val agreement: String? = savedStateHandle["agreement"]
    var formState by mutableStateOf(FormState(agreement = agreement ?: ""))
    var isLoading by mutableStateOf(false)

    /**
     * Null until the first getInfo2 completes; a failure holds the thrown exception.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    init {
        // Runs once per instance with the default no-op callback.
        getInfo2()
    }

    /**
     * Loads the user info, then calls getResult, success or not.
     */
    fun getInfo2(getResult: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val info = ApiClient.api.getInfo()
                _useInfoState.value = Result.success(info.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
            // Outside the try, so getResult runs after either branch has set useInfoState and can
            // read the new value.
            getResult()
        }
    }

    /**
     * Checks run in a fixed order and only the first empty field is reported; false means nothing
     * was sent. callback runs once the server has accepted the form.
     */
    fun validationStep2(context: Context, callback: () -> Unit): Boolean {
        if (formState.accountNo.isEmpty()) {
            Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show()
            return false
        }
        if (formState.accountPwd.isEmpty()) {
            Toast.makeText(context, "请输入游戏密码", Toast.LENGTH_SHORT).show()
            return false
        }
        if (formState.phone.isEmpty()) {
            Toast.makeText(context, "请输入联系号码", Toast.LENGTH_SHORT).show()
            return false
        }
        if (formState.bossWechat.isEmpty()) {
            Toast.makeText(context, "请输入微信号", Toast.LENGTH_SHORT).show()
            return false
        }
        // The request is only launched here, so true means it was started; a rejection or
        // exception is reported by toast, not by the return value.
        viewModelScope.launch {
            try {
                isLoading = true
                val response = ApiClient.api.publishProduct(formState)
                if (response.code == 200) {
                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
                    callback()
                } else {
                    // A non-200 reply shows the server's message, or 提交失败 when that message is
                    // empty, and callback does not run.
                    Toast.makeText(context, response.msg.ifEmpty { "提交失败" }, Toast.LENGTH_SHORT).show()
                }
                isLoading = false
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show()
                isLoading = false
            }
        }
        return true
    }
}
