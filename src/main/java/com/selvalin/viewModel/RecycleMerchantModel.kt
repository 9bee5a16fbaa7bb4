package com.selvalin.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.api.CooperativeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 回收商户: the merchant list, the name filter typed on the screen, and the prologue the merchant
 * sends into a newly created consultation group.
 */
class RecycleMerchantModel : ViewModel() {

    private val _cooperativeList = MutableStateFlow<List<CooperativeService>>(emptyList())
    val cooperativeList: StateFlow<List<CooperativeService>> = _cooperativeList

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // 搜索框内容，列表在页面上按 userName 过滤
    var filterName by mutableStateOf("")

    init {
        getCooperativeValuePage()
    }

    fun getCooperativeValuePage() {
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                val res = ApiClient.api.cooperativeValuePage()
                _cooperativeList.value = res.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _isRefreshing.value = false
        }
    }

    /**
     * The step between creating the group and sending the prologue. The screen passes no merchant
     * here, so there is no list to ask for; it only continues the chain.
     */
    fun getQuickMessageList(callback: () -> Unit) {
        callback()
    }

    /**
     * Has the merchant (userId) send its prologue into the group. callback runs afterwards, also
     * when the request failed, since the group already exists.
     */
    fun sendPrologue(userId: Int?, groupId: String, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                ApiClient.api.sendPrologue(userId!!, groupId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback()
        }
    }
}
