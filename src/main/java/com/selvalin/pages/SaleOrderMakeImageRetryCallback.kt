/*
 * Requests image generation again for the captured item: a non-null id is written as the info id
 * and needMakeImage turns true, while a null id changes nothing.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.setInfoId

class SaleOrderMakeImageRetryCallback(
    private val item: ReportReleasedRes,
    private val makeImageViewModel: MakeImageViewModel,
    private val needMakeImage: MutableState<Boolean>,
) : (ReportReleasedRes) -> Unit {
    /**
     * The passed-in item is not used; only the captured one matters.
     */
    override fun invoke(it: ReportReleasedRes) {
        item.id?.let { id ->
            makeImageViewModel.setInfoId(id)
            needMakeImage.value = true
        }
    }
}
