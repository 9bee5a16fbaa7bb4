/*
 * Handles a tap on a sale-order card by writing the item's id into the image view model, storing
 * the item as the checked one, setting progress to step 1 and raising both the bottom-sheet and
 * update-password flags.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.setInfoId
import com.selvalin.viewModel.setProgressIndex
import com.selvalin.viewModel.setShowUpdatePassword

class SaleOrderCheckItemCallback(
    private val makeImageViewModel: MakeImageViewModel,
    private val checkItem: MutableState<ReportReleasedRes?>,
    private val showBottom: MutableState<Boolean>,
) : (ReportReleasedRes) -> Unit {
    override fun invoke(item: ReportReleasedRes) {
        // An item with a null id is ignored entirely, so no state changes and no sheet opens.
        item.id?.let { id ->
            makeImageViewModel.setInfoId(id)
            checkItem.value = item
            makeImageViewModel.setProgressIndex(1)
            showBottom.value = true
            makeImageViewModel.setShowUpdatePassword(true)
        }
    }
}
