/*
 * Handles phone login for a Compose screen: password login and SMS-code login both post
 * credentials, store the returned token and phone through TokenManager, then fetch an IM token and
 * pass it to connectIM before reporting through loginState and the onOk callback. Agreement texts
 * load once, at construction, into Compose state. Requesting an SMS code writes its status into
 * msgCode and key. Logout clears both stored tokens only when the server answers 200.
 */
package com.selvalin.viewModel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.api.CodeLoginRequest
import com.selvalin.api.LoginRequest
import com.selvalin.api.LoginRes
import com.selvalin.api.RetrofitClient
import com.selvalin.api.TokenManager
import com.selvalin.pages.sendVerificationCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel() : ViewModel() {

    /**
     * Null until the first login attempt. A failure holds either the thrown exception or an
     * Exception built from the server's msg.
     */
    private val _loginState = MutableStateFlow<Result<LoginRes?>?>(null)
    val loginState: StateFlow<Result<LoginRes?>?> = _loginState
    /**
     * 0 before any request. After getCode it holds 200 on success, and -1 on any other code or on
     * an exception.
     */
    var msgCode by mutableIntStateOf(0)
        private set

    /**
     * Set only when getCode succeeds with code 200; otherwise the previous key stays.
     */
    var key by mutableStateOf("")
        private set

    /**
     * Holds a placeholder title until getAgreementDetail replaces it with the fetched content; if
     * that fetch fails, the placeholder stays.
     */
    var yhxy by mutableStateOf("用户协议")
        private set

    var yszc by mutableStateOf("隐私政策")
        private set

    init {
        getAgreementDetail()
    }

    /**
     * The phone is passed as both of the first two CodeLoginRequest arguments.
     */
    fun codeLogin(
        username: String,
        smsCode: String,
        onOk: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.codeLogin(CodeLoginRequest(username, username, smsCode))
                val token = res.data?.token
                // A null or empty token stops the flow before anything is stored, so no token,
                // phone or IM token is saved.
                if (token.isNullOrEmpty()) {
                    Toast.makeText(MyApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                    _loginState.value = Result.failure(Exception(res.msg))
                    return@launch
                }
                // Token and phone are saved before the IM token request. If that request throws,
                // they stay stored, yet loginState becomes a failure and onOk is not called.
                TokenManager.saveToken(MyApplication.instance, token)
                TokenManager.saveLoginPhone(MyApplication.instance, username)
                val imToken = ApiClient.api.getImToken()
                // A missing IM token only shows a toast; the login still reports success.
                if (!imToken.data.isNullOrEmpty()) {
                    TokenManager.saveTokenRong(MyApplication.instance, imToken.data!!)
                    connectIM(imToken.data!!)
                } else {
                    Toast.makeText(MyApplication.instance, "imToken 获取失败", Toast.LENGTH_SHORT).show()
                }
                // Success is published before onOk runs, so the callback sees the new state.
                _loginState.value = Result.success(res.data)
                onOk()
            } catch (e: Exception) {
                _loginState.value = Result.failure(e)
                e.printStackTrace()
            }
        }
    }


    fun getAgreementDetail() {
        viewModelScope.launch {
            // "22" is the user agreement, "23" the privacy policy
            try {
                // Both requests run one after the other before either field is assigned. A failure
                // or null data in either request leaves yszc unchanged. If yhxy's data is present,
                // yhxy is assigned before any null-data error from yszc.
                val yhxyRes = RetrofitClient.api.agreementDetail("22")
                val yszcRes = RetrofitClient.api.agreementDetail("23")
                yhxy = yhxyRes.data!!.content
                yszc = yszcRes.data!!.content
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCode(phone: String) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.getLoginCode(phone)
                // A 200 response whose data is null throws at data!!, so msgCode still ends as -1.
                msgCode = res.code
                if (res.code == 200) {
                    key = res.data!!.key
                }else {
                    msgCode = -1
                }
            }catch (_:Exception){
                msgCode = -1
            }
        }
    }

    fun getUsername(): String? {
        return TokenManager.getLoginPhone(MyApplication.instance)
    }

    /**
     * The phone used for prefilling the login field; its JVM getter is renamed because
     * getUsername() already exists.
     */
    @get:JvmName("username")
    val username: String?
        get() = getUsername()

    /**
     * Sends the login SMS code. When the phone is not 11 characters or the request failed, the
     * failure ends as a CancellationException, so the countdown button's job ends quietly without
     * starting the countdown.
     */
    suspend fun sendCode(context: Context, username: String) {
        // A fresh state holder wraps the phone because sendVerificationCode takes a MutableState
        // rather than a String.
        runCatching { sendVerificationCode(context, this, mutableStateOf(username)) }
            .onFailure { throw CancellationException(it.message) }
    }

    /**
     * A non-200 reply keeps both tokens and skips the callback without any signal. An exception is
     * reported through loginState as a failure.
     */
    fun logOut(callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.logOut()
                if (res.code == 200) {
                    TokenManager.clearToken(MyApplication.instance)
                    TokenManager.clearTokenRong(MyApplication.instance)
                    callback.invoke()
                }
            } catch (e: Exception) {
                _loginState.value = Result.failure(e)
            }
        }
    }

    /**
     * Follows the same steps as codeLogin, but sends the password in a LoginRequest.
     */
    fun login(username: String, password: String, onOk: () -> Unit) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.login(LoginRequest(username, password))
                val token = res.data?.token
                if (token.isNullOrEmpty()) {
                    Toast.makeText(MyApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                    _loginState.value = Result.failure(Exception(res.msg))
                    return@launch
                }
                TokenManager.saveToken(MyApplication.instance, token)
                TokenManager.saveLoginPhone(MyApplication.instance, username)
                val imToken = ApiClient.api.getImToken()
                if (!imToken.data.isNullOrEmpty()) {
                    TokenManager.saveTokenRong(MyApplication.instance, imToken.data!!)
                    connectIM(imToken.data!!)
                } else {
                    Toast.makeText(MyApplication.instance, "imToken 获取失败", Toast.LENGTH_SHORT).show()
                }
                _loginState.value = Result.success(res.data)
                onOk()
            } catch (e: Exception) {
                _loginState.value = Result.failure(e)
                e.printStackTrace()
            }
        }
    }

}
