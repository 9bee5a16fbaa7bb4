/*
 * Loads a user's listed products for a tabbed sale-order screen and exposes them to Compose. The
 * ForSaleListSearchParams held in _filterState drives every request: updateFilter, refresh and
 * loadMore change it, then loadItems snapshots it, calls reportProduct and writes the result into
 * products. A reply is kept only if the publishStatus it asked for still matches the filter.
 * Separate Compose fields hold sheet, dropdown and sort-label state, and signingStatus opens a
 * server-supplied signing URL.
 */
package com.selvalin.viewModel

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseApiRes
import com.selvalin.components.SelectItemItemType2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SaleOrderViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    val index = savedStateHandle.get<String>("index")

    /**
     * Each tab's value is the publishStatus it sends: 交易中 sends 1, and 已出售 and 已取消 both carry 0.
     */
    val titles by  mutableStateOf(mutableListOf(
        SelectItemItemType2(-1, "全部"),
        SelectItemItemType2(1, "交易中"),
        SelectItemItemType2(0, "已出售"),
        SelectItemItemType2(0, "已取消")
    ))
    var uiState by mutableStateOf(UiState3())
        private set

    /**
     * Comes from the "index" navigation argument and defaults to 0 when that is absent. The string
     * must parse to an integer from 0 to 3, because toInt throws otherwise and
     * titles[selectedIndex] below would be out of range. Changing this later leaves the filter
     * alone, so setFilterStatePublishStatus has to be called too.
     */
    var selectedIndex by mutableIntStateOf(if (index != null) index.toInt() else 0)

    /**
     * Starts with the publishStatus of the selected tab.
     */
    private val _filterState =
        MutableStateFlow(ForSaleListSearchParams(publishStatus = titles[selectedIndex].value))
    val filterState: StateFlow<ForSaleListSearchParams> = _filterState

    private val _products = MutableStateFlow<List<ReportReleasedRes>>(emptyList())
    val products: StateFlow<List<ReportReleasedRes>> = _products
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    private val _hasMore = MutableStateFlow(false)  // 是否还有更多数据
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    var showSheet by mutableStateOf(false)
        private set
    var expanded by mutableStateOf(false)
        private set
    /**
     * Kept only as the label shown on screen; nothing here copies it into the filter or the
     * request.
     */
    var selectedText by mutableStateOf("综合排序")
        private set

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    init {
        fetchItems(true)
    }

    // 获取数据
    private fun fetchItems(isRefresh: Boolean) {
        // Read before launching, so the request and the later stale check both use the filter as
        // it was at call time.
        val params = _filterState.value
        viewModelScope.launch {
            loadItems(params, isRefresh)
        }
    }

    private suspend fun loadItems(params: ForSaleListSearchParams, isRefresh: Boolean): Boolean {
        uiState = uiState.copy(loading = true)
        try {
            // Every tab reads reportProduct; 全部 (-1) asks it for all of the user's listings.
            val response = ApiClient.api.reportProduct(params.accountNo, params.publishStatus)
            // A reply for a tab left meanwhile is dropped, so it can't replace the newer tab's list.
            if (_filterState.value.publishStatus != params.publishStatus) return false
            val newProducts = response.data
            // A refresh replaces the list; otherwise the new page is appended, e.g. 10 shown plus
            // 10 returned gives 20.
            _products.value = if (isRefresh) newProducts else _products.value + newProducts
            // Every successful load sets this false, so nothing here ever turns it true.
            _hasMore.value = false
            uiState = uiState.copy(data = BaseApiRes(), loading = false)
            return true
        } catch (e: Exception) {
            // On failure the current products stay as they are, and false is returned so refresh
            // emits no success event.
            uiState = uiState.copy(loading = false, error = e.message)
            return false
        }
    }

    private fun lookContract(id: Int, startActivity: (String) -> Unit) {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val response = ApiClient.api.signingStatus(id)
                startActivity(response.msg)
            } catch (e: Exception) {
            }
        }
    }

    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    fun updateSelectedText(value: String) {
        selectedText = value
    }

    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }

    // 加载更多
    fun loadMore() {
        // A second call while a load-more is running returns at once.
        if (_isLoadingMore.value) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            // Page number rises by one before loading, e.g. 1 to 2.
            _filterState.value = _filterState.value.copy(pageNum = _filterState.value.pageNum + 1)
            loadItems(_filterState.value, false)
            _isLoadingMore.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // Page resets to 1 and the result replaces the list; the event fires only when
            // loadItems returns true, so failed or stale loads stay silent.
            _filterState.value = _filterState.value.copy(pageNum = 1)
            val ok = loadItems(_filterState.value, true)
            _isRefreshing.value = false
            if (ok) _events.emit("刷新成功")  // 添加刷新成功事件
        }
    }

    /**
     * Changes only the status, with no reload; a load still in flight for the old status is then
     * dropped by loadItems.
     */
    fun setFilterStatePublishStatus(publishStatus: Int) {
        _filterState.value = _filterState.value.copy(
            publishStatus = publishStatus
        )
    }

    fun signingStatus(signFlowId: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.signingStatus(signFlowId)
                // On code 200, msg is opened as the URL to view; any other code shows msg as a
                // short toast.
                if (response.code == 200) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(response.msg)
                    )
                    // Started from the application context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApplication.instance.startActivity(intent)
                }else{
                    Toast.makeText(MyApplication.instance,response.msg, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                uiState = uiState.copy(error = e.message)
                Toast.makeText(MyApplication.instance, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun updateFilter(newState: ForSaleListSearchParams) {
        // 更新筛选状态
        _filterState.value = newState.copy(pageNum = 1)

        // 重新加载数据
        fetchItems(true)
    }
}
