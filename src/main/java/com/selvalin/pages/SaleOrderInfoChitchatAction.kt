/*
 * Calls infoChitchat on the model with a SaleOrderNavigateCallback, which picks the next route
 * from whatever Boolean it receives.
 */
package com.selvalin.pages

import androidx.navigation.NavController
import com.selvalin.viewModel.InfoChitchatModel

class SaleOrderInfoChitchatAction(
    private val infoChitchatModel: InfoChitchatModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        infoChitchatModel.infoChitchat(SaleOrderNavigateCallback(navController))
    }
}
