/*
 * Fetches the latest app version info when created and holds it in Compose state. checkAppInfo
 * compares the installed version code against it and emits needUpdate on GlobalEventBus when a
 * newer build with a download URL exists. It only acts after getAppInfo's response has stored a
 * version name.
 */
package com.selvalin.viewModel

import android.content.pm.PackageManager
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.MyApplication
import com.selvalin.api.AppUpdateInfo
import com.selvalin.api.GlobalEventBus
import com.selvalin.api.RetrofitClient
import com.selvalin.components.AppVersionUtil
import com.selvalin.components.UiState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UpdateViewModel : ViewModel() {
    /**
     * Compose state, so UI reading these getters recomposes when values change.
     */
    private val _uiState = mutableStateOf(UiState())
    private val _appUpdateInfo = mutableStateOf(AppUpdateInfo())
    private val _later = mutableStateOf(false)


    val uiState: UiState
        get() = _uiState.value

    var appUpdateInfo: AppUpdateInfo
        get() = _appUpdateInfo.value
        set(value) {
            _appUpdateInfo.value = value
        }
    var later: Boolean
        get() = _later.value
        set(value) {
            _later.value = value
        }

    private fun setUiState(state: UiState) {
        _uiState.value = state
    }


    // 刷新检查
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()


    /**
     * The fetch starts at creation and finishes asynchronously.
     */
    init {
        getAppInfo()
    }

    fun checkAppInfo() {
        if (appUpdateInfo.newVersionName.isNullOrEmpty()) return
        // 获取当前版本号  低于最新版本号才更新
        try {
            val versionName = AppVersionUtil.getVersionName(MyApplication.getInstance())
            val currentVersion = AppVersionUtil.getVersionCode(MyApplication.getInstance())
            Log.d(
                "AppVersion",
                "当前版本名: $versionName, 当前版本号: $currentVersion"
            )


            // Example: installed code 12 and server code 13 goes on; server code 12 or lower
            // returns.
            if (currentVersion >= appUpdateInfo.newVersionCode) {
                return
            }

            if (appUpdateInfo.downloadUrl.isNullOrEmpty()) {
                return
            }

            // 发射需要更新
            GlobalEventBus.needUpdate.tryEmit(Unit)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }


    // 获取服务器上最新App名称和版本号
    fun getAppInfo() {
        // 启动一个协程
        viewModelScope.launch {
            try {
                // 发起请求
                val res = RetrofitClient.api.getAppUrl()
                // 处理成功响应
                try {
                    if (res.code == 200) {
                        // A null data throws here and the inner catch swallows it, keeping the
                        // previous info.
                        appUpdateInfo = res.data!!

                    }
                } catch (e: Exception) {
                    // 忽略异常
                }


            } catch (e: Exception) {
                // 忽略异常
                return@launch
            }
        }
    }


}
