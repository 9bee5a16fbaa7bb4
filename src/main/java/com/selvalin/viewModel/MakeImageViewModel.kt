/*
 * Runs an image-making task against ApiClient.api and exposes its progress as Compose state for
 * the UI. A task starts in startMakeImage or showIsNeedMakeImageForForm, which ask for a task id.
 * The flow then opens the bottom sheet, starts a one-second elapsed-time counter and polls the
 * task status every three seconds. The poll stops itself on success, on code "2" (a verify code is
 * needed), on code "41005" (the account-password error tip) or on any other non-null code.
 * reportVerifyCode and modifyAccount then send the missing input and resume polling. changePrice
 * and changePublic are separate one-shot requests that toast the result, and each start cancels
 * the previous job, so at most one poll and one timer run.
 */
package com.selvalin.viewModel

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.model.MakeImageStatus
import com.selvalin.components.model.ChangePriceReq
import com.selvalin.components.model.ModifyAccountReq
import com.selvalin.components.model.ReportVerifyCodeReq
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MakeImageViewModel : ViewModel() {
    /**
     * Written only inside the class, by startMakeImage, showIsNeedMakeImage and
     * showIsNeedMakeImageForForm; read by the poll and by reportVerifyCode.
     */
    var taskId by mutableStateOf("")
        private set
    var infoId by mutableIntStateOf(0)
    var loading by mutableStateOf(false)
    var loadingTips by mutableStateOf("加载中...")
    var showVerifyCode by mutableStateOf(false)
    var showUpdatePassword by mutableStateOf(false)
    // The state itself, for callers that take a MutableState (SaleOrderItemContent).
    val showBottomState = mutableStateOf(false)
    /**
     * Reads and writes go through showBottomState, so this property and callers holding the state
     * always see the same value.
     */
    var showBottom by showBottomState
    var showOkDialog by mutableStateOf(false)
    var progressIndex by mutableIntStateOf(0)
    /**
     * Elapsed seconds, advanced by startTimer and set back to 0 by stopTimer and onCleared.
     */
    var timer by mutableIntStateOf(0)

    //作图状态
    var statusData by mutableStateOf(MakeImageStatus())

    //提交验证码
    var reportVerifyCodeFormData by mutableStateOf(ReportVerifyCodeReq())

    //修改账号密码
    var modifyAccountFormData by mutableStateOf(ModifyAccountReq())

    /**
     * Handles to the running coroutines, so a restart or onCleared can cancel the old one.
     */
    private var statusJob: Job? = null
    private var timerJob: Job? = null

    // 启动轮询
    private fun restartStatusPolling() {
        startStatusPolling(taskId)
    }

    /**
     * Each round waits 3 s first, so the first check comes 3 s after the call, and each response
     * replaces statusData. Example: codes null, null, "6" give two silent rounds, then
     * progressIndex 2, the timer reset and the success dialog, with the loop ending after about 9
     * s.
     */
    private fun startStatusPolling(taskId: String) {
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            var code: String? = null
            while (isActive) {
                delay(3000) // 每隔3秒轮询一次
                try {
                    val data2 = ApiClient.api.taskStatus(taskId)
                    Log.e("ApiClient", "响应不是合法 JSON: $data2")
                    code = data2.taskCode
                    statusData = data2
                    // 根据不同的 code 做不同的处理
                    when (code) {
                        "6" -> {
                            // 任务成功
                            progressIndex = 2
                            stopTimer()
                            showOkDialog = true
                            // This cancels the poll coroutine itself, so the while loop exits
                            // after this round.
                            cancel()
                        }
                        "2" -> {
                            // The timer keeps running here and in the "41005" branch; polling
                            // resumes through reportVerifyCode, or through modifyAccount with a
                            // new task id.
                            loadingTips = "需要验证码"
                            showVerifyCode = true
                            cancel()
                        }
                        "41005" -> {
                            loadingTips = "账号密码错误"
                            showUpdatePassword = true
                            cancel()
                        }
                        null -> {
                            // 继续轮询
                        }
                        else -> {
                            // Any other non-null code is final. Its msg, or the fixed text when
                            // msg is null, becomes the tip, and the timer resets to 0.
                            loadingTips = data2.msg ?: "游戏更新需要维护"
                            stopTimer()
                            cancel()
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only printed, so the loop keeps running and retries after the
                    // next 3 s delay.
                    e.printStackTrace()
                    // 处理网络错误等
                }
            }
        }
    }

    /**
     * Cancelling the old job does not reset timer, so counting goes on from its current value
     * unless stopTimer ran first, e.g. 40 then 41.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                timer++
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timer = 0
    }

    /**
     * The callback and success toast need code 200; otherwise the server msg is shown, or a fixed
     * text when it is blank. An exception is only printed, with no toast and no callback.
     */
    fun changePrice(id: Int, price: String, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val data2 = ApiClient.api.changePrice(ChangePriceReq(id, price))
                if (data2.code == 200) {
                    Toast.makeText(MyApplication.instance, "操作成功", Toast.LENGTH_SHORT).show()
                    callback()
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        data2.msg.ifBlank { "操作失败" },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 处理网络错误等
            }
        }
    }

    /**
     * Same flow as changePrice, with id and publishStatus passed straight to the request.
     */
    fun changePublic(id: Int, publishStatus: Int, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val data2 = ApiClient.api.changePublic(id, publishStatus)
                if (data2.code == 200) {
                    Toast.makeText(MyApplication.instance, "操作成功", Toast.LENGTH_SHORT).show()
                    callback()
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        data2.msg.ifBlank { "操作失败" },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 处理网络错误等
            }
        }
    }

    // 修改账号密码
    fun modifyAccount() {
        // loading turns on before the checks; the finally block turns it off again, even when a
        // check below returns early.
        loading = true
        viewModelScope.launch {
            try {
                if (modifyAccountFormData.accountNo.isNullOrEmpty()) {
                    Toast.makeText(MyApplication.instance, "请输入账号", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                if (modifyAccountFormData.accountPwd.isNullOrEmpty()) {
                    Toast.makeText(MyApplication.instance, "请输入密码", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // infoId stays 0 until showIsNeedMakeImageForForm or setInfoId sets it.
                if (infoId == 0) {
                    Toast.makeText(MyApplication.instance, "请先提交账号信息", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val modifyAccountRes = ApiClient.api.modifyAccount(
                    ModifyAccountReq(
                        infoId,
                        modifyAccountFormData.accountNo,
                        modifyAccountFormData.accountPwd
                    )
                )
                loading = false
                if (modifyAccountRes.code == 200) {
                    loadingTips = "加载中..."
                    showUpdatePassword = false
                    Toast.makeText(MyApplication.instance, "提交成功", Toast.LENGTH_SHORT).show()
                    // On success it asks for a new task id for the same infoId and polling starts
                    // over.
                    showIsNeedMakeImageForForm(infoId)
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        modifyAccountRes.msg.ifEmpty { "修改账号密码失败" },
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(MyApplication.instance, "修改账号密码失败", Toast.LENGTH_SHORT).show()
                // 处理网络错误等
            } finally {
                loading = false
            }
        }
    }

    /**
     * Also clears the entered account and password from the form state. Public because
     * CustomerPopup calls it to reset the flow when the popup closes.
     */
    public override fun onCleared() {
        // 当 ViewModel 被销毁时，停止轮询
        super.onCleared()
        // Resetting the timer and the form lets a caller that reuses this instance start again
        // from zero. taskId, infoId and the dialog flags keep their values.
        timerJob?.cancel()
        statusJob?.cancel()
        timer = 0
        modifyAccountFormData = ModifyAccountReq()
    }

    /**
     * Sends the form's taskCode with the current taskId. Only a 200 reply hides the verify dialog
     * and restarts polling for the same taskId; any other reply or an exception leaves the dialog
     * open and polling stopped.
     */
    fun reportVerifyCode() {
        loading = true
        viewModelScope.launch {
            try {
                val res = ApiClient.api.reportVerifyCode(
                    ReportVerifyCodeReq(
                        reportVerifyCodeFormData.taskCode,
                        taskId
                    )
                )
                loading = false
                if (res.code == 200) {
                    loadingTips = "加载中..."
                    showVerifyCode = false
                    Toast.makeText(MyApplication.instance, "验证码提交成功", Toast.LENGTH_SHORT).show()
                    restartStatusPolling()
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        res.msg.ifEmpty { "验证码提交失败" },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loading = false
                Toast.makeText(MyApplication.instance, "验证码提交失败", Toast.LENGTH_SHORT).show()
                // 处理网络错误等
            }
        }
    }

    /**
     * taskId is set before polling so that later restarts and reportVerifyCode use the same id.
     */
    fun showIsNeedMakeImage(taskIdRes: String) {
        showBottom = true
        startTimer()
        taskId = taskIdRes
        // 启动轮询
        startStatusPolling(taskId)
    }

    /**
     * The sheet and timer start before the request, so they stay on if it fails. infoId is stored
     * whatever the reply code, so modifyAccount can reuse it, and on 200 the response msg is taken
     * as the task id.
     */
    fun showIsNeedMakeImageForForm(infoIdRes: Int) {
        showBottom = true
        startTimer()
        viewModelScope.launch {
            try {
                val data2 = ApiClient.api.pictureId(infoIdRes)
                infoId = infoIdRes
                if (data2.code == 200) {
                    taskId = data2.msg
                    // 启动轮询
                    startStatusPolling(taskId)
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        data2.msg.ifEmpty { "作图申请发送失败" },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(MyApplication.instance, "作图申请发送失败", Toast.LENGTH_SHORT).show()
                // 处理网络错误等
            }
        }
    }

    // 提交作图申请
    fun startMakeImage(infoId: String) {
        // 1 marks the request as sent; a "6" status later moves it to 2.
        progressIndex = 1
        // 启动协程进行异步请求
        viewModelScope.launch {
            try {
                // The parameter shadows the infoId property, which this method leaves unchanged.
                // On 200, showIsNeedMakeImage sets the task up and restarts the timer.
                val data2 = ApiClient.api.pictureId(infoId)
                if (data2.code == 200) {
                    taskId = data2.msg ?: ""
                    showIsNeedMakeImage(taskId)
                } else {
                    Toast.makeText(
                        MyApplication.instance,
                        data2.msg.ifEmpty { "作图申请发送失败" },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(MyApplication.instance, "作图申请发送失败", Toast.LENGTH_SHORT).show()
                // 处理网络错误等
            }
        }
    }
}

// Setters of the properties above for the extracted SaleOrder callbacks; top-level, because a member
// named like the property's own JVM setter would clash with it.
fun MakeImageViewModel.setInfoId(id: Int) { infoId = id }
/**
 * This class itself sets progressIndex to 1 in startMakeImage and 2 on a "6" status; these setters
 * write any value as given.
 */
fun MakeImageViewModel.setProgressIndex(index: Int) { progressIndex = index }
fun MakeImageViewModel.setShowUpdatePassword(show: Boolean) { showUpdatePassword = show }
