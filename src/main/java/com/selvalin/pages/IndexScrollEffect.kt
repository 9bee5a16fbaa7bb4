/*
 * Suspends while each value read from listState.h() is passed to an IndexCollector, which may
 * update the view model's selected item unless isClicking is true.
 */
package com.selvalin.pages

import com.selvalin.viewModel.CategoryViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.indexScrollEffect(
    listState: e0.l0_2,
    selectedItem: Int,
    viewModel: CategoryViewModel,
    isClicking: i1.r1_2<Boolean>
) {
    // Observes the first visible index of the list
    i1.i_2.m {
        listState.h()
    }.collect(IndexCollector(selectedItem, viewModel, isClicking))
}
