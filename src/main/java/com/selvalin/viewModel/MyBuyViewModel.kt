/*
 * Drives a buyer's order list screen with status tabs, paging, pull-to-refresh and load-more, plus
 * a few UI flags and a contract-signing lookup. The current query lives in a filter StateFlow.
 * fetchItems reads that filter, calls ApiClient.api.productOrder, and either replaces or extends
 * products. It then updates hasMore and the loading and error fields of uiState. loadMore and
 * refresh change pageNum first, then call fetchItems and join the job it stored in fetchJob, so
 * their busy flags stay set until that request ends.
 */
package com.selvalin.viewModel

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseApiRes
import com.selvalin.components.SelectItemItemType2
import com.selvalin.components.model.MyBuyOrderList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MyBuyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the saved state has no "index" entry; when present it must parse as an Int,
     * because selectedIndexState calls toInt on it.
     */
    val index: String? = savedStateHandle.get<String>("index") // <--- 读取参数

    /**
     * A tab's position in this list is its index; the entry at that position supplies the type
     * that fetchItems sends as the request's status.
     */
    private var titleState: MutableState<List<SelectItemItemType2>> = mutableStateOf(
        listOf(
            SelectItemItemType2(-1, "全部"),
            SelectItemItemType2(1, "待支付"),
            SelectItemItemType2(0, "交易中"),
            SelectItemItemType2(2, "已购买"),
            SelectItemItemType2(3, "取消/退款"),
        )
    )
    val titles: List<SelectItemItemType2> get() = titleState.value

    private var uiStateState = mutableStateOf<UiState3>(UiState3())
    var uiState: UiState3
        get() = uiStateState.value
        private set(newState) {
            uiStateState.value = newState
        }

    /**
     * Starts on the tab named by index, or tab 0 when absent; the value must lie within 0 to 4,
     * since titles[selectedIndex] is read while the filter is built.
     */
    private val selectedIndexState = mutableIntStateOf(index?.toInt() ?: 0)
    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) {
            selectedIndexState.intValue = value
        }

    /**
     * Tab 0 ("全部") maps to status -1, while any other starting index, or none, starts with status
     * 0. The order type sent starts as the selected tab's id.
     */
    private val _filterState = MutableStateFlow(
        ForSaleListSearchParams(
            publishStatus = if (index == "0") -1 else 0,
            type = titles[selectedIndex].value
        )
    )
    val filterState: StateFlow<ForSaleListSearchParams> = _filterState

    /**
     * Holds every page loaded since the last reset, in request order.
     */
    private val _products = MutableStateFlow<List<MyBuyOrderList>>(emptyList())
    val products: StateFlow<List<MyBuyOrderList>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    // 添加分页元数据，例如是否已加载到底
    private val _hasMore = MutableStateFlow(true)
    /**
     * Goes false once a page comes back with fewer records than pageSize.
     */
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    private var showSheetState = mutableStateOf(false)
    var showSheet: Boolean
        get() = showSheetState.value
        private set(value) {
            showSheetState.value = value
        }

    private var expandedState = mutableStateOf(false)
    var expanded: Boolean
        get() = expandedState.value
        private set(value) {
            expandedState.value = value
        }

    private var selectedTextState = mutableStateOf("综合排序")
    var selectedText: String
        get() = selectedTextState.value
        private set(value) {
            selectedTextState.value = value
        }

    /**
     * With no replay or buffer, a message emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    /**
     * Each fetchItems call overwrites this, so a join waits only for the most recent request.
     */
    private var fetchJob: Job? = null


    init {
        // 初始加载第一页
        fetchItems(reset = true)
    }

    /**
     * For example, with pageNum at 1 this moves it to 2 and appends page 2 to products.
     */
    fun loadMore() {
        // 防止重复加载
        if (_isLoadingMore.value) return

        viewModelScope.launch {
            _isLoadingMore.value = true

            // The page number must change before fetchItems runs, because fetchItems copies the
            // filter at the moment it is called.
            val newPage = _filterState.value.pageNum + 1
            _filterState.value = _filterState.value.copy(pageNum = newPage)

            // 请求下一页数据（追加模式）
            fetchItems(reset = false)
            // fetchItems only launches and returns, so this join keeps isLoadingMore true until
            // the request has finished.
            fetchJob?.join()

            _isLoadingMore.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true

            // 刷新永远拉取第一页
            _filterState.value = _filterState.value.copy(pageNum = 1)
            fetchItems(reset = true)
            fetchJob?.join()

            _isRefreshing.value = false
            // A successful fetch clears error, so the message is emitted only when error is null
            // after the request.
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }

    /**
     * Only publishStatus changes and no fetch starts; fetchItems sends type, not publishStatus, as
     * the status.
     */
    fun setFilterStatePublishStatus(publishStatus: Int) {
        _filterState.value = _filterState.value.copy(publishStatus = publishStatus)

    }

    private fun fetchItems(reset: Boolean) {
        // Taking the snapshot outside the coroutine means the request and the page check in the
        // catch both use the values from the time of the call.
        val params = _filterState.value
        fetchJob = viewModelScope.launch {
            uiState = uiState.copy(
                loading = true,
            )
            try {
                val response = ApiClient.api.productOrder(
                    pageNum = params.pageNum,
                    pageSize = params.pageSize,
                    accountNo = params.accountNo,
                    status = params.type
                )
                println(response.msg)

                val list = response.data?.records ?: emptyList()

                if (reset) {
                    _products.value = list
                } else {
                    // For example, 20 loaded records plus a page of 20 gives 40.
                    _products.value = _products.value + list // 追加
                }

                // 不足一页时不再加载更多
                _hasMore.value = list.size >= params.pageSize

                // The records themselves live in products; data only receives an empty BaseApiRes.
                uiState = uiState.copy(data = BaseApiRes(), loading = false, error = null)


            } catch (e: Exception) {
                // On failure, the current products and hasMore keep their previous values. A page
                // that failed to load is not counted, so the next load-more asks for it again.
                if (!reset && _filterState.value.pageNum == params.pageNum) {
                    _filterState.value = _filterState.value.copy(pageNum = params.pageNum - 1)
                }
                uiState = uiState.copy(loading = false, error = e.message)
            }
        }
    }

    fun updateFilter(newState: ForSaleListSearchParams) {
        // Any new filter starts again at page 1, and the full list is replaced rather than
        // extended.
        _filterState.value = newState.copy(pageNum = 1)

        fetchItems(reset = true) // 重新加载
    }


    // 查看合同签署状态
    private fun lookContract(id: Int, callback: (String) -> Unit) {
        viewModelScope.launch {
            uiState = uiState.copy(
                loading = true,
            )
            try {
                val response = ApiClient.api.signingStatus(id)
                callback(response.msg)
            } catch (e: Exception) {
            }
        }
    }

    fun signingStatus(signFlowId: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.signingStatus(signFlowId)
                // On code 200, msg holds the URL to open; otherwise it is the text shown to the
                // user. Any exception, including one from a bad URL, is recorded as the error state
                // and shown as a toast.
                if (response.code == 200) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(response.msg),
                    )
                    // The activity is started from the application context rather than an
                    // activity, which needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApplication.getInstance().startActivity(intent)
                } else {
                    Toast.makeText(
                        MyApplication.getInstance(),
                        response.msg,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } catch (e: Exception) {
                uiState = uiState.copy(error = e.message)
                Toast.makeText(MyApplication.getInstance(), e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * These setters are the only outside way to change the private-set Compose states read by the
     * screen.
     */
    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }

    fun updateSelectedText(value: String) {
        selectedText = value
    }

    fun updateExpanded(value: Boolean) {
        expanded = value
    }
}
