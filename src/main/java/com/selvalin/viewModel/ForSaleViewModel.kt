/*
 * Holds the state behind a for-sale publishing form: user info loaded at construction, the form
 * fields, the publish result and a loading flag. On creation, getData fetches user info into a
 * StateFlow as a Result, so observers see null until the request ends and then a success or
 * failure. validationStep2 checks the required form fields in a fixed order, shows a toast and
 * stops at the first empty one, then posts the form in the background and hands the returned info
 * id to the caller. getCurrentLocation turns a longitude/latitude pair into a GCJ-02 coordinate
 * and then into an address, using two sequential AMap web calls.
 */
package com.selvalin.viewModel

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.api.ApiClient
import com.selvalin.api.PublishForSaleRes
import com.selvalin.api.RetrofitClientGAODE
import com.selvalin.components.UserInfoType

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ForSaleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once from the saved state at construction, so later changes to the handle are not
     * reflected here.
     */
    val agreement: String? = savedStateHandle["agreement"]
    /**
     * Compose-observed state that callers replace as a whole value; the publish request sends
     * whatever this holds when it runs.
     */
    var formState by mutableStateOf(FormStateForSale())
    var orderInfo by mutableStateOf(PublishForSaleRes())
    var isLoading by mutableStateOf(false)

    /**
     * Null means the user info request has not finished yet.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    init {
        getData()
    }

    private val _faceInfo = MutableStateFlow<Result<FaceBodyInfo>?>(null)
    val faceInfo: StateFlow<Result<FaceBodyInfo>?> = _faceInfo

    fun getCurrentLocation(context: Context, lng: Double, lat: Double, callback: (String) -> Unit) {
        val AMAP_KEY = "YOUR_AMAP_KEY"

        viewModelScope.launch {
            try {
                val service = RetrofitClientGAODE.api
                // --- 第一步：坐标系转换 ---
                val geoResponse = service.convertToGCJ02(
                    locations = "$lng,$lat",
                    key = AMAP_KEY
                )

                // Status "1" is AMap's success code; if conversion fails or returns no
                // coordinates, the callback is never invoked.
                if (geoResponse.status != "1" || geoResponse.locations.isNullOrEmpty()) {
                    Log.e("Amap", "坐标转换失败: ${geoResponse.info}")
                    return@launch
                }

                val gcjLocations = geoResponse.locations
                Log.d("Amap", "转换后的高德坐标: $gcjLocations")
                // --- 第二步：逆向地理编码 (GCJ02 -> 地址) ---
                val regeoResponse = service.getAddress(
                    location = gcjLocations, // 重要：使用转换后的坐标
                    key = AMAP_KEY
                )
                // Only a successful reverse geocode reaches the callback, and a missing regeocode
                // still calls it with an empty string.
                if (regeoResponse.status == "1") {
                    val address = regeoResponse.regeocode?.formattedAddress ?: ""
                    Log.d("Amap", "对应的地址: $address")
                    callback(address)
                } else {
                    Log.e("Amap", "逆向地理编码失败: ${regeoResponse.info}")
                }
            } catch (e: Exception) {
                Log.e("Amap", "请求异常", e)
            }
        }
    }

    fun getData(){
        viewModelScope.launch {
            try {
                val info = ApiClient.api.getInfo()
                _useInfoState.value = Result.success(info.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
        }
    }

    /**
     * Returns true once every field check passes and the upload has been launched, not when the
     * upload succeeds; the callback fires later with the server's info id.
     */
    fun validationStep2(
        context: Context,
        callback: (orderId:Int) -> Unit
    ): Boolean {
        if (formState.tradeType.isEmpty()) {
            Toast.makeText(context, "请选择账号来源", Toast.LENGTH_SHORT).show()
            return false
        }

        if (formState.accountNo.isEmpty()) {
            Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show()
            return false
        }

        if (formState.accountPwd.isEmpty()) {
            Toast.makeText(context, "请输入游戏密码", Toast.LENGTH_SHORT).show()
            return false
        }

        if (formState.cost.isEmpty()) {
            Toast.makeText(context, "请输入价格", Toast.LENGTH_SHORT).show()
            return false
        }
        if (formState.phone.isEmpty()) {
            Toast.makeText(context, "请输入联系号码", Toast.LENGTH_SHORT).show()
            return false
        }

        if (formState.wechat.isEmpty()) {
            Toast.makeText(context, "请输入微信号", Toast.LENGTH_SHORT).show()
            return false
        }

        viewModelScope.launch {
            try {
                isLoading = true
                val response = ApiClient.api.publishForSale(formState)
                if (response.code == 200) {
                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
                    response.data?.let {
                        orderInfo = it
                        // Skipped when the response has no data or no infoId.
                        orderInfo.infoId?.let { infoId -> callback(infoId.toInt()) }
                    }
                } else {
                    val message = response.msg
                    // An empty server message falls back to the generic failure text.
                    Toast.makeText(context, message.ifEmpty { "提交失败" }, Toast.LENGTH_SHORT).show()
                }
                // Cleared on both the success and error-code paths; the catch block clears it
                // separately for thrown exceptions.
                isLoading = false
            }catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show()
                isLoading = false
            }
        }
        return true
    }

}
