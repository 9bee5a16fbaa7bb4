/*
 * Receives each index from indexScrollEffect and may ask the view model to select it.
 */
package com.selvalin.pages

import com.selvalin.viewModel.CategoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IndexCollector(
    private val selectedItem: Int,
    private val viewModel: CategoryViewModel,
    private val isClicking: i1.r1_2<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(newItem: Int) {
        if (!isClicking.value) {
            // selectedItem is fixed at construction: with selectedItem 2, the emissions 3 and then
            // 4 both call updateSelectedItem.
            if (selectedItem != newItem)
                viewModel.updateSelectedItem(newItem)
        }
    }
}
