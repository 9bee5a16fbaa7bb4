/*
 * Watches the list layout and passes the index of the last visible item to a collector that
 * decides whether to load more products.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.selvalin.components.GoodType
import com.selvalin.viewModel.FilterViewModel

suspend fun loadMoreEffect(listState: LazyListState, viewModel: FilterViewModel, products: State<List<GoodType>>, isLoadingMore: State<Boolean>, isRefreshing: State<Boolean>, hasMore: State<Boolean>) {
    // snapshotFlow emits only when the index changes. collect suspends for as long as the calling
    // coroutine runs.
    snapshotFlow { lastVisibleItemIndex(listState) }.collect(LoadMoreCollector(viewModel, products, isLoadingMore, isRefreshing, hasMore))
}

fun lastVisibleItemIndex(listState: LazyListState): Int? {
    return findLastVisibleItemIndex(listState)
}

private fun findLastVisibleItemIndex(listState: LazyListState): Int? {
    // This is null when no items are visible, for example while the list is empty.
    return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
}
