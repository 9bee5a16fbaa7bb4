/*
 * Holds the favourites list and its paging flags as StateFlows for a list screen. init loads page
 * 1, loadMore bumps pageNum and appends, and refresh resets to page 1 and replaces. All three go
 * through fetchItems, which reads pageNum from filterState, so the page number must be set there
 * before each call.
 */
package com.selvalin.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * My favourites, a page of collect/product/list at a time. The list carries no total, so a page
 * shorter than pageSize is the last one.
 */
@HiltViewModel
class CollectViewModel @Inject constructor() : ViewModel() {

    private val _filterState = MutableStateFlow(GoodsState())
    val filterState: StateFlow<GoodsState> = _filterState

    private val _products = MutableStateFlow<List<GoodType>>(emptyList())
    val products: StateFlow<List<GoodType>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    // False until the first page is in, so the list's first layout does not ask for page 2.
    private val _hasMore = MutableStateFlow(false)
    val hasMore = _hasMore.asStateFlow()

    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch { fetchItems(reset = true) }
    }

    /** Returns whether the page loaded. */
    private suspend fun fetchItems(reset: Boolean): Boolean {
        val query = _filterState.value
        try {
            val response = ApiClient.api.collectList(query.pageNum, query.pageSize)
            // A reset replaces the list; otherwise the new page is appended to what is already
            // shown.
            _products.value = if (reset) response.data else _products.value + response.data
            // With pageSize 10, a page of 7 sets hasMore false. A full page of 10 keeps it true,
            // so one more fetch may come back empty.
            _hasMore.value = response.data.size >= query.pageSize
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed load-more steps pageNum back, so the next loadMore asks for the same page
            // again. A failed reset keeps page 1 and the old list.
            if (!reset) _filterState.value = _filterState.value.copy(pageNum = query.pageNum - 1)
            return false
        }
    }

    fun loadMore() {
        // Ignored while a load-more is already marked as running.
        if (_isLoadingMore.value) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            _filterState.value = _filterState.value.copy(pageNum = _filterState.value.pageNum + 1)
            fetchItems(reset = false)
            _isLoadingMore.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            _filterState.value = _filterState.value.copy(pageNum = 1)
            val ok = fetchItems(reset = true)
            _isRefreshing.value = false
            // Only a successful refresh emits a toast; a failure emits nothing. If no collector is
            // active at that moment, the message is dropped.
            if (ok) _events.emit("刷新成功")
        }
    }
}
