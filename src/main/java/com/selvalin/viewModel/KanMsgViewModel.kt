/*
 * Backs a tabbed message list screen. An optional "index" argument picks the starting tab and
 * publish status, and Compose state holds the tab titles, sheet, dropdown and sort label.
 * updateFilter, refresh and loadMore set pageNum in the filter and then call fetchItems, which
 * launches one request and stores it in fetchJob. refresh and loadMore join that job before
 * clearing their own progress flags. signingStatus asks the server for a URL and opens it in
 * another app, and success messages reach the UI through the events flow.
 */
package com.selvalin.viewModel

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseApiRes
import com.selvalin.components.SelectItemItemType2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class KanMsgViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Read from the navigation arguments kept in saved state; null when the screen was opened
     * without one.
     */
    val index: String? = savedStateHandle["index"]
    // --- UI State ---
    private val titlesState = mutableStateOf(
        listOf(
            SelectItemItemType2(-1, "全部"),
            SelectItemItemType2(1, "砍价"),
            SelectItemItemType2(0, "客服聊天")
        )
    )
    private val uiStateState = mutableStateOf(UiState3())
    /**
     * A missing index selects tab 0; a non-numeric index makes toInt throw while the view model is
     * being created.
     */
    private val selectedIndexState = mutableIntStateOf(if (index == null) 0 else index!!.toInt())

    // --- Data Flows ---
    // Tab "0" starts with publish status -1, every other tab with 0
    private val _filterState = MutableStateFlow(
        ForSaleListSearchParams(
            publishStatus = when (index) {
                "0" -> -1
                "2" -> 0
                else -> 0
            }
        )
    )
    val filterState: StateFlow<ForSaleListSearchParams> = _filterState // Publicly exposed

    private val _products = MutableStateFlow<List<ReportReleasedRes>>(emptyList())
    val products: StateFlow<List<ReportReleasedRes>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    /**
     * Holds the most recently launched fetch so refresh and loadMore can wait for it to finish.
     */
    private var fetchJob: Job? = null

    /**
     * Starts true; every successful fetch sets it to false.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    private val showSheetState = mutableStateOf(false)
    private val expandedState = mutableStateOf(false)
    private val selectedTextState = mutableStateOf("综合排序")

    // --- Events ---
    private val _events = MutableSharedFlow<String>() // For toast messages
    val events = _events.asSharedFlow()

    // --- Public Getters for State ---
    val titles: List<SelectItemItemType2> get() = titlesState.value
    val uiState: UiState3 get() = uiStateState.value
    val showSheet: Boolean get() = showSheetState.value
    val expanded: Boolean get() = expandedState.value
    val selectedText: String get() = selectedTextState.value
    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) {
            selectedIndexState.intValue = value
        }


    // --- Actions (methods the UI can call) ---
    fun updateShowSheet(value: Boolean) {
        showSheetState.value = value
    }

    fun updateExpanded(value: Boolean) {
        expandedState.value = value
    }

    fun updateSelectedText(value: String) {
        selectedTextState.value = value
    }

    fun updateFilter(newState: ForSaleListSearchParams) {
        _filterState.value = newState.copy(pageNum = 1) // Reset to page 1 when filters change
        fetchItems(isRefresh = true)
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // Reset the pageNum to 1 and trigger a new fetch
            _filterState.value = _filterState.value.copy(pageNum = 1)
            fetchItems(isRefresh = true)
            // fetchItems assigns fetchJob before it returns, so this join waits for the request
            // just started and isRefreshing stays true until the request completes.
            fetchJob?.join()
            _isRefreshing.value = false
            // error is set only by the catch in fetchItems, so the toast is emitted only after a
            // successful request; a SharedFlow with no replay drops the message if no collector is
            // active.
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }

    fun loadMore() {
        if (_isLoadingMore.value) return // Already loading, do nothing
        viewModelScope.launch {
            _isLoadingMore.value = true
            // Increment the pageNum for the next fetch
            _filterState.value = _filterState.value.copy(pageNum = _filterState.value.pageNum + 1)
            fetchItems(isRefresh = false)
            fetchJob?.join()
            _isLoadingMore.value = false
        }
    }

    fun signingStatus(signFlowId: String) {
        viewModelScope.launch {
            // Network or parse failures end here with a toast and no state change.
            try {
                val res = ApiClient.api.signingStatus(signFlowId)
                if (res.code == 200) {
                    // On code 200, msg carries the URL to open; on any other code it is shown as
                    // the toast text instead.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(res.msg))
                    // Started from the application context, so a new task is required
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApplication.instance.startActivity(intent)
                } else {
                    Toast.makeText(MyApplication.instance, res.msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(MyApplication.instance, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Changes only the status, without resetting the page or fetching; the new value applies on
     * the next updateFilter, refresh or loadMore.
     */
    fun setFilterStatePublishStatus(publishStatus: Int) {
        _filterState.value = _filterState.value.copy(publishStatus = publishStatus)
    }

    // --- Core Logic ---
    private fun fetchItems(isRefresh: Boolean) {
        val filterState = _filterState.value  // 复制一份，避免并发变化
        // Each call replaces fetchJob with the new job; an earlier job is not cancelled and keeps
        // running.
        fetchJob = viewModelScope.launch {
            setUiState(uiState.copy(loading = true, error = null))
            try {
                // Status -1, the start value for tab "0", calls reportReleased, and any other
                // value calls reportProduct. For example, index "2" gives 0 and calls
                // reportProduct. Only accountNo and publishStatus are sent, so pageNum changes
                // only the filter flow.
                val response = if (filterState.publishStatus == -1) {
                    ApiClient.api.reportReleased(filterState.accountNo, filterState.publishStatus)
                } else {
                    ApiClient.api.reportProduct(filterState.accountNo, filterState.publishStatus)
                }
                println(response.msg)

                val newItems = response.data
                // A refresh replaces the list, and a load more appends to it; for example, 5 shown
                // items plus 3 new ones gives 8. A null data on refresh throws at the !! and ends
                // in the catch below.
                _products.value = if (isRefresh) newItems!! else _products.value + newItems
                _hasMore.value = false
                // The items live in products, so the data held in uiState is reset to an empty
                // response.
                setUiState(
                    uiState.copy(
                        loading = false,
                        data = BaseApiRes<ReportReleasedRes>()
                    )
                )

            } catch (e: Exception) {
                // Only loading and error change, so data and products keep their previous
                // values.
                setUiState(uiState.copy(loading = false, error = e.message))
            }
        }
    }

    /**
     * Same endpoint as signingStatus but called with an Int id; the returned msg goes to the
     * callback, and any failure is ignored.
     */
    private fun lookContract(id: Int, callback: (String) -> Unit) {
        viewModelScope.launch {
            setUiState(uiState.copy(loading = true))
            try {
                val res = ApiClient.api.signingStatus(id)
                callback(res.msg!!)
            } catch (_: Exception) {
            }
        }
    }

    // --- Private State Setters ---

    private fun setUiState(newUiState: UiState3) {
        // All uiState changes pass through here; because the value is backed by mutableStateOf,
        // composables that read uiState recompose.
        uiStateState.value = newUiState
    }
}
