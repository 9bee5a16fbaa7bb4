/*
 * Hides the sheet at once, without scrolling the list first.
 */
package com.selvalin.pages

import com.selvalin.viewModel.FilterViewModel

fun hideSheetNow(viewModel: FilterViewModel) {
    viewModel.updateShowSheet(false)
}
