/*
 * Loads a paged list from footPageList and exposes the records gathered so far as products, with
 * the paging position kept in filterState. init loads the first page. loadMore moves to the next
 * page and appends its records, while refresh and updateFilter go back to page 1 and replace the
 * list. Every fetch is stored in fetchJob, and loadMore and refresh join it so their loading or
 * refreshing flags stay on until the request ends. The remaining fields are Compose state for the
 * screen (tab, sheet, dropdown, sort text), each changed only through its own setter.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import com.selvalin.components.SelectItemItemType2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FootViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val index: String? = savedStateHandle["index"]

    //筛选的标题
    val titles by mutableStateOf(
        listOf(
            SelectItemItemType2(label = "全部", value = 0),
            SelectItemItemType2(label = "审核中", value = 2),
            SelectItemItemType2(label = "审核通过", value = 1),
            SelectItemItemType2(label = "审核失败", value = 3),
        )
    )
    var uiState by mutableStateOf(UiState2())
        private set

    /**
     * The saved index is parsed with toInt, so when present it must be a decimal integer string;
     * when absent the first tab (0) is selected.
     */
    var selectedIndex by mutableIntStateOf(if (index != null) index.toInt() else 0)

    // 筛选与分页状态
    private val _filterState = MutableStateFlow(GoodsState())
    val filterState: StateFlow<GoodsState> = _filterState

    // 可观察的列表数据
    private val _products = MutableStateFlow<List<GoodType>>(emptyList())
    val products: StateFlow<List<GoodType>> = _products

    // 加载状态
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()
    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()
    private var fetchJob: Job? = null


    fun loadMore() {
        // Only a load-more still in progress blocks this call; hasMore is not checked here.
        if (_isLoadingMore.value) return

        viewModelScope.launch {
            // 锁定资源
            _isLoadingMore.value = true

            // 设置当前页
            val nextPage = _filterState.value.pageNum + 1
            _filterState.value = _filterState.value.copy(pageNum = nextPage)

            // fetchItems assigns fetchJob before it returns, so the join below waits for exactly
            // this page's request.
            fetchItems(isRefresh = false)
            fetchJob?.join()

            _isLoadingMore.value = false
        }
    }

    init {
        fetchItems(isRefresh = true)
    }

    private fun fetchItems(isRefresh: Boolean) {
        // The query is captured before launching, so the page number used is the one set by the
        // caller just before this call.
        val query = _filterState.value
        fetchJob = viewModelScope.launch {
            uiState = uiState.copy(loading = true, error = null)
            try {
                // 1. 调用接口
                val response = ApiClient.api.footPageList(query.pageNum, query.pageSize)

                // 2. 解析返回数据
                println(response.msg)
                val currentList = response.data?.records?: emptyList()

                // 3. 更新数据
                _products.value = if (isRefresh) currentList else _products.value + currentList

                // 4. 更新分页状态
                val currentTotal = _products.value.size
                // A missing data object counts as total 0, which sets hasMore to false.
                val totalCount = response.data?.total ?: 0
                _hasMore.value = currentTotal < totalCount

                uiState=uiState.copy(loading=false)
            } catch (e: Exception) {
                // On failure the existing products stay as they were. A page that failed to load
                // is not counted, so the next load-more asks for it again.
                if (!isRefresh && _filterState.value.pageNum == query.pageNum) {
                    _filterState.value = _filterState.value.copy(pageNum = query.pageNum - 1)
                }
                uiState = uiState.copy(
                    loading = false, error = e.message
                )
            }
        }
    }


    /**
     * Passes the server's message for this id to callback; on failure the exception is swallowed
     * and callback is never invoked.
     */
    private fun lookContract(id: Int, callback: (String) -> Unit) {
        viewModelScope.launch {
            uiState=uiState.copy(loading = true)
            try {
                val response = ApiClient.api.signingStatus(id)
                val msg = response.msg
                callback(msg)
            } catch (e: Exception) {
                // 查询失败时忽略
            }
        }
    }

    // 下拉刷新状态
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true // 开启刷新动画

            val currentFilter = _filterState.value

            // 重置到第一页
            _filterState.value = currentFilter.copy(pageNum = 1)
            fetchItems(isRefresh = true)
            fetchJob?.join()
            _isRefreshing.value = false // 关闭刷新动画

            // 触发副作用
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }


    var showSheet by mutableStateOf(false)
        private set


    fun updateFilter(newState: GoodsState) {
        // The page is forced to 1 whatever the caller passes. There is no join here, so
        // isRefreshing is left unchanged.
        _filterState.value = newState.copy(pageNum = 1)
        fetchItems(isRefresh = true)
    }

    // 在 ViewModel 中定义事件流
    private val _events = MutableSharedFlow<String>()
    /**
     * A MutableSharedFlow built with no replay drops any event emitted while no collector is
     * active.
     */
    val events: SharedFlow<String> = _events.asSharedFlow()

    var expanded by mutableStateOf(false)
        private set


    var selectedText by mutableStateOf("综合排序")
        private set

    // 更新函数
    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }

    // 更新函数
    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    // 更新函数
    fun updateSelectedText(value: String) {
        selectedText = value
    }
}
