/*
 * Holds the state for a user profile screen and fills it by calling the backend through ApiClient
 * in viewModelScope coroutines. The user info result is exposed as a StateFlow, while the counters
 * and flags are Compose state that the UI reads directly. Creating the view model starts the user
 * info load at once. The account cancellation flow needs cancelCode() to finish before
 * postCancel(), because postCancel sends the stored key. Failures in the counter loaders are only
 * printed, but failures in the cancellation calls overwrite the user info result with a failure.
 */
package com.selvalin.viewModel

import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.UserInfoType
import com.selvalin.pages.CancelParams
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InfoViewModel : ViewModel() {

    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)

    /**
     * Null until the first load completes, then a success carrying the user info or a failure
     * carrying the exception.
     */
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    // 刷新状态
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    /**
     * Key returned by cancelCode() and sent back by postCancel; it stays empty until that call
     * returns and becomes empty again if the response has no data.
     */
    var cancelCode by mutableStateOf("")

    /**
     * True only when the whitelist response message is exactly "YES"; only getData can change it.
     */
    var shuJuGaiLan by mutableStateOf(false)
        private set

    /**
     * Each counter starts at 0 and is set only by its own loader method.
     */
    var collectList by mutableIntStateOf(0)
    var footPageList by mutableIntStateOf(0)
    var couponPage by mutableIntStateOf(0)
    var productOrderCount by mutableIntStateOf(0)
    var ziXunCount by mutableIntStateOf(0)

    // 初始化时获取数据
    init {
        getData()
    }


    // 获取注销验证码
    fun cancelCode() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.cancelCode()
                // The key is stored before the status check, so a non-200 response that still
                // carries data keeps its key.
                cancelCode = res.data?.key ?: ""
                if (res.code != 200) {
                    Toast.makeText(MyApplication.instance, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // This reuses the user info state, so observers see a cancel-code error as a
                // failed profile load.
                _useInfoState.value = Result.failure(e)
            }
        }
    }

    fun getCollectPageList() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.collectList()
                // This counts the items in the returned list, while the other counters read a
                // total field from a paged query.
                collectList = res.data.size
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    // 加载数据
    fun getData() {
        viewModelScope.launch {
            try {
                // 获取用户信息
                val res = ApiClient.api.getInfo()
                // 是否有数据概览资格
                val res1 = ApiClient.api.whitelist()
                // The whitelist is only requested after getInfo succeeds; if either call throws,
                // this flag keeps its previous value.
                shuJuGaiLan = res1.msg == "YES"
                // Published only after both requests have succeeded.
                _useInfoState.value = Result.success(res.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
        }
    }

    // 检测是否注销成功
    fun postCancel(smsCode: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val bo = CancelParams(
                    smsCode = smsCode,
                    key = cancelCode,
                )
                val postCancel = ApiClient.api.postCancel(bo)
                if (postCancel.code == 200) {
                    Toast.makeText(MyApplication.instance, "注销成功", Toast.LENGTH_SHORT).show()

                    // If logOut throws, callback(true) is skipped and the catch block reports
                    // false, even though cancellation already succeeded.
                    ApiClient.api.logOut()
                    callback(true)
                } else {

                    Toast.makeText(MyApplication.instance, postCancel.msg, Toast.LENGTH_SHORT).show()

                    callback(false)
                }
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
                callback(false)
            }
        }
    }

    fun getCouponPage() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.couponPage(1, 1)
                // Only the total is read; when data is null the counter resets to 0 instead of
                // keeping its old value.
                couponPage = res.data?.total ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getFootPageList() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.footPageList(1, 1)
                footPageList = res.data?.total ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getProductOrderCount() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.productOrder(1, 1)
                productOrderCount = res.data?.total ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 获取咨询数量
    fun getZiXunCount() {
        viewModelScope.launch {
            try {
                val conversationTypeList = arrayOf(
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP,
                )
                // The SDK returns its result through this callback, not through the coroutine, so
                // the catch block only sees exceptions thrown while starting the request.
                RongCoreClient.getInstance()
                    .getConversationListByPage(object :
                            IRongCoreCallback.ResultCallback<List<Conversation>>() {
                            override fun onSuccess(conversations: List<Conversation>?) {
                                // A null list leaves ziXunCount at its previous value; an empty
                                // list sets it to 0.
                                conversations?.let { list ->
                                    ziXunCount = list.size
                                }
                            }

                            // SDK errors are ignored, which leaves ziXunCount unchanged.
                            override fun onError(e: IRongCoreEnum.CoreErrorCode?) {}

                            override fun onFail(errorCode: Int) {}

                            override fun onCallback(t: List<Conversation>?) {
                                super.onCallback(t)
                            }
                        }, 0L, 99, true, *conversationTypeList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
