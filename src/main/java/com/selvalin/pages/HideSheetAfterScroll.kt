/*
 * Scrolls the list to its top, then, once that suspending call returns, hides the sheet.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState
import com.selvalin.viewModel.FilterViewModel

suspend fun hideSheetAfterScroll(listState: LazyListState, viewModel: FilterViewModel) {
    listState.scrollToItem(0, 0)
    viewModel.updateShowSheet(false)
}
