/*
 * Holds the state behind a paged, filterable list of goods orders and a contract-signing action.
 * Every load goes through fetchItems: it reads the current filter page, calls the manager
 * endpoint, replaces or appends the returned records in products, and sets hasMore by comparing
 * the list size with the server total. loadMore and refresh first change pageNum, then start
 * fetchItems and wait on the stored fetchJob before clearing their own progress flag. updateFilter
 * resets to page 1 and reloads. The flags for the sheet, the dropdown and the sort label are
 * Compose state, changed only through their setter methods.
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
class GoodsViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Carries the last raw response plus the loading and error values for the screen, while
     * products holds the accumulated record list.
     */
    var uiState by mutableStateOf(UiState2())
        private set


    private val _filterState = MutableStateFlow(GoodsState())
    val filterState: StateFlow<GoodsState> = _filterState

    private val _products = MutableStateFlow<List<GoodsOrderData>>(emptyList())
    val products: StateFlow<List<GoodsOrderData>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    /**
     * Keeps the most recently started fetch so callers can join it, and each fetchItems call
     * overwrites it.
     */
    private var fetchJob: Job? = null

    val titles by mutableStateOf(
        listOf(
            SelectItemItemType2(0, "全部"),
            SelectItemItemType2(2, "审核中"),
            SelectItemItemType2(1, "审核通过"),
            SelectItemItemType2(3, "审核失败"),
            )
    )
    var showSheet by mutableStateOf(false)
        private set

    var expanded by mutableStateOf(false)
        private set

    var selectedText by mutableStateOf("综合排序")
        private set

    /**
     * The index argument arrives as a string, and selectedIndex parses it, falling back to 0 when
     * it is absent.
     */
    val index = savedStateHandle.get<String>("index")

    var selectedIndex by mutableIntStateOf(if (index != null) index.toInt() else 0)

    /**
     * Loads the first page with the default filter as soon as the ViewModel is created.
     */
    init {
        fetchItems(reset = true)
    }

    private fun fetchItems(reset: Boolean) {
        // The filter is captured before launching, so the request and the rollback check both use
        // the page number that was current when fetchItems was called.
        val current = _filterState.value
        fetchJob = viewModelScope.launch {
            uiState = uiState.copy(loading = true, error = null)
            try {
                val response = ApiClient.api.manager(
                    current.pageNum,
                    current.pageSize,
                    3310,
                    current.type
                )

                println(response.msg)
                val newList = response.data?.records ?: emptyList()
                // A reset replaces the list; otherwise the page is appended, so 20 held plus 20
                // new gives 40.
                _products.value = if (reset) newList else _products.value + newList

                val total = _products.value.size

                // Stays true while fewer items are held than the server total, so 40 of 45 keeps
                // it true and 45 of 45 makes it false; a missing total counts as 0, which makes it
                // false.
                _hasMore.value = total < (response.data?.total ?: 0)

                uiState = uiState.copy(
                    data = response,
                    loading = false,
                )
            } catch (e: Exception) {
                // After a failed append, the page number is stepped back so the next loadMore asks
                // for the same page again; this is skipped if the filter page has already changed
                // since the request started.
                if (!reset && _filterState.value.pageNum == current.pageNum) {
                    _filterState.value = _filterState.value.copy(pageNum = current.pageNum - 1)
                }
                uiState = uiState.copy(
                    error = e.message,
                    loading = false
                )
            }
        }
    }

    fun loadMore() {
        // Stops overlapping load-more calls, because the flag stays set until the fetch started
        // here has finished.
        if (_isLoadingMore.value) return
        _isLoadingMore.value = true
        viewModelScope.launch {
            _filterState.value = _filterState.value.copy(
                pageNum = _filterState.value.pageNum + 1
            )

            fetchItems(reset = false)
            // Joining works because fetchItems assigns fetchJob synchronously before it returns.
            fetchJob?.join()
            _isLoadingMore.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            _filterState.value = _filterState.value.copy(
                pageNum = 1,
            )
            fetchItems(reset = true)
            fetchJob?.join()
            _isRefreshing.value = false
            // The success event is emitted only when the fetch left no error in uiState.
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }

    /**
     * 合同签署：成功时打开返回的签署链接，否则提示返回信息
     */
    fun signingStatus(signFlowId: String) {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.signingStatus(signFlowId)
                // On code 200 the message field is used as the URL to open.
                if (response.code == 200) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.msg))
                    // 从应用上下文启动界面需要新任务标志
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
                // Falls back to toString when the exception has no message.
                Toast.makeText(
                    MyApplication.getInstance(),
                    e.message ?: e.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 查看合同
     */
    private fun lookContract(id: Int, callback: (String) -> Unit) {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val response = ApiClient.api.signingStatus(id)
                callback(response.msg)
            } catch (e: Exception) {
            }
        }
    }

    fun updateFilter(newState: GoodsState) {
        // Any filter change restarts from page 1 and replaces the list.
        _filterState.value = newState.copy(pageNum = 1)
        fetchItems(reset = true)
    }

    /**
     * These setters are the only way to change the UI flags from outside, since their properties
     * have private setters.
     */
    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    fun updateSelectedText(value: String) {
        selectedText = value
    }

    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }
}
