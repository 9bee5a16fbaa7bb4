package com.selvalin.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import com.selvalin.components.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Goods of the game (category 3310) for the Filter screen: sort, quick filters, the filter sheet
 * and infinite scroll. The "searchStr" route argument, when given, is the initial product name.
 */
@HiltViewModel
class FilterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var uiState by mutableStateOf(UiState())
        private set

    private val _filterState = MutableStateFlow(
        FilterState(productName = savedStateHandle.get<String>("searchStr") ?: "")
    )
    val filterState: StateFlow<FilterState> = _filterState

    private val _products = MutableStateFlow<List<GoodType>>(emptyList())
    val products: StateFlow<List<GoodType>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    var showSheet by mutableStateOf(false)
        private set

    var expanded by mutableStateOf(false)
        private set

    var selectedText by mutableStateOf("综合排序")
        private set

    init {
        viewModelScope.launch { fetchItems(reset = true) }
    }

    private suspend fun fetchItems(reset: Boolean) {
        // The filter is read once, so a change made while the request runs does not mix into it.
        val current = _filterState.value
        uiState = uiState.copy(loading = true)
        try {
            // 多个 attributeIds 用 , 号分隔，例如 11,12,13
            val response = ApiClient.api.getProducts(
                current.pageNum,
                current.pageSize,
                3310,
                current.productName,
                current.attributeIds?.joinToString(",") ?: "",
                current.serviceType ?: "",
                current.priceSectionStart ?: "",
                current.priceSectionEnd ?: "",
                current.bargain ?: "",
                current.sortType
            )
            // A reply for a filter that has changed since is dropped: the newer request's list stands.
            if (_filterState.value != current) return
            val newList = response.data?.records ?: emptyList()
            // A reset replaces the list; otherwise the page is appended to those already loaded.
            _products.value = if (reset) newList else _products.value + newList
            // More pages remain while fewer than the server total are loaded.
            _hasMore.value = _products.value.size < (response.data?.total ?: 0)
            uiState = uiState.copy(data = response, loading = false, error = null)
        } catch (e: Exception) {
            // A page that failed to load is not counted, so the next load-more asks for it again.
            if (!reset && _filterState.value == current) {
                _filterState.value = current.copy(pageNum = current.pageNum - 1)
            }
            uiState = uiState.copy(loading = false, error = e.message)
        }
    }

    fun loadMore() {
        // Not while a page is loading: the first page or a filter change would race the next page.
        if (_isLoadingMore.value || uiState.loading) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            // fetchItems reads the page from the filter state, so the page is advanced first.
            _filterState.value = _filterState.value.copy(pageNum = _filterState.value.pageNum + 1)
            fetchItems(reset = false)
            _isLoadingMore.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            _filterState.value = _filterState.value.copy(pageNum = 1)
            fetchItems(reset = true)
            _isRefreshing.value = false
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }

    fun updateFilter(newState: FilterState) {
        // Any filter change restarts from page 1 and replaces the list.
        _filterState.value = newState.copy(pageNum = 1)
        viewModelScope.launch { fetchItems(reset = true) }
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
}
