/*
 * Asks the view model for the next page each time the last visible index comes close to the end of
 * the loaded products.
 */
package com.selvalin.pages

import androidx.compose.runtime.State
import com.selvalin.components.GoodType
import com.selvalin.viewModel.FilterViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(private val viewModel: FilterViewModel, private val productsState: State<List<GoodType>>, private val isLoadingMoreState: State<Boolean>, private val isRefreshingState: State<Boolean>, private val hasMoreState: State<Boolean>) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null index means no item is laid out, so nothing happens.
        value?.let { lastVisible ->
            if (lastVisible >= productsState.value.lastIndex - 2 && !isLoadingMoreState.value && !isRefreshingState.value && hasMoreState.value) {
                viewModel.loadMore()
            }
        }
    }
}
