/*
 * Renders one row of a lazy sale-order list by looking up the item at the given index and showing
 * one of two cards, each wired to callbacks that write into view models and MutableState holders
 * supplied by the caller. The needMakeImage, checkItem and showBottom states are owned outside and
 * shared across every row, so whichever card fires last sets them. Each callback is wrapped in
 * remember, so recomposition reuses the same instance while its keys stay equal.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.navigation.NavController
import com.selvalin.components.ForSaleOrderCard
import com.selvalin.components.ForSaleOrderCardPublish
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.SaleOrderViewModel
import com.selvalin.viewModel.setInfoId

class SaleOrderItemContent(
    private val items: List<ReportReleasedRes>,
    private val makeImageViewModel: MakeImageViewModel,
    private val viewModel: SaleOrderViewModel,
    private val infoChitchatModel: InfoChitchatModel,
    private val navController: NavController,
    private val needMakeImage: MutableState<Boolean>,
    private val checkItem: MutableState<ReportReleasedRes?>,
    private val showBottom: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the bounds of items, or the list lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        Box(modifier = Modifier) {
            // Status 3 gets the card with check and make-image actions; any other status, for
            // example 0 or 5, falls to the publish card with refresh and chat actions.
            if (item.status == 3) {
                ForSaleOrderCard(
                    item,
                    remember(item, makeImageViewModel) {
                        SaleOrderMakeImageCallback(item, makeImageViewModel, needMakeImage)
                    },
                    makeImageViewModel,
                    remember(item, makeImageViewModel) {
                        // The make-image sheet sends makeImageViewModel.infoId, so it must be this
                        // card's id.
                        { need: Boolean -> item.id?.let { makeImageViewModel.setInfoId(it) }; needMakeImage.value = need }
                    },
                    remember(makeImageViewModel) {
                        // Keyed only on makeImageViewModel because the callback reads the tapped
                        // item from its argument rather than capturing it.
                        SaleOrderCheckItemCallback(makeImageViewModel, checkItem, showBottom)
                    }
                )
            } else {
                ForSaleOrderCardPublish(
                    item,
                    remember(item, makeImageViewModel) {
                        SaleOrderMakeImageRetryCallback(item, makeImageViewModel, needMakeImage)
                    },
                    makeImageViewModel,
                    remember { SaleOrderNeedMakeImageSetter(needMakeImage) },
                    SaleOrderNoopAction,
                    remember(viewModel) { SaleOrderRefreshAction(viewModel) },
                    remember(infoChitchatModel, navController) {
                        SaleOrderInfoChitchatAction(infoChitchatModel, navController)
                    }
                )
            }
        }
    }
}
