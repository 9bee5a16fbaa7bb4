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
 * My favourites. collect/product/list returns the whole list at once, so there is never a further
 * page and hasMore turns false after the first load.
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

    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch { fetchItems() }
    }

    private suspend fun fetchItems() {
        try {
            val response = ApiClient.api.collectList()
            _products.value = response.data
            _hasMore.value = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            fetchItems()
            _isRefreshing.value = false
            _events.emit("刷新成功")
        }
    }
}
