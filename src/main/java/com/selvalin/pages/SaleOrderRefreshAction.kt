/*
 * Forwards each call to viewModel.refresh(); passed to the publish card as an action.
 */
package com.selvalin.pages

import com.selvalin.viewModel.SaleOrderViewModel

class SaleOrderRefreshAction(
    private val viewModel: SaleOrderViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
