/*
 * Requests image generation for the captured item: a non-null id is stored as the view model's
 * info id, then needMakeImage becomes true.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.setInfoId

class SaleOrderMakeImageCallback(
    private val item: ReportReleasedRes,
    private val makeImageViewModel: MakeImageViewModel,
    private val needMakeImage: MutableState<Boolean>,
) : (ReportReleasedRes) -> Unit {
    /**
     * The argument is ignored; the item captured at construction decides the id.
     */
    override fun invoke(it: ReportReleasedRes) {
        item.id?.let { id ->
            makeImageViewModel.setInfoId(id)
            needMakeImage.value = true
        }
    }
}
