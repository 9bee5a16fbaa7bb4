/*
 * Renders one row of a lazy list of released reports and picks the card from the item's status.
 * Both cards feed user actions back through the shared MutableState holders (needMakeImage,
 * checkItem, showBottom) and through fields on makeImageViewModel, so whatever observes those
 * states reacts to taps in any row. invoke takes a LazyItemScope and a row index, the shape of a
 * lazy list's per-index item content. The scope is not used.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.selvalin.components.ForSaleOrderCard
import com.selvalin.components.ForSaleOrderCardPublish
import com.selvalin.viewModel.ForSaleGoodsViewModel
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes

internal class ForSaleGoodsItemContent(
    private val items: List<ReportReleasedRes>,
    private val makeImageViewModel: MakeImageViewModel,
    private val viewModel: ForSaleGoodsViewModel,
    private val infoChitchatModel: InfoChitchatModel,
    private val navController: NavController,
    private val needMakeImage: MutableState<Boolean>,
    private val checkItem: MutableState<ReportReleasedRes?>,
    private val showBottom: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes items directly, so an index outside items throws; the list passed in has to
        // match the count the lazy list uses.
        val res = items[index]
        Box(modifier = Modifier) {
            when (res.status) {
                // Status 3 gets ForSaleOrderCard with contract and password actions; every other
                // status value falls through to the publish card.
                3 ->
                    ForSaleOrderCard(
                        res = res,
                        onCheckContract = {
                            res.id?.let { id ->
                                makeImageViewModel.infoId = id
                                // The id is stored before the flag is raised, so whatever reacts
                                // to needMakeImage sees the chosen id; an item with a null id does
                                // nothing.
                                needMakeImage.value = true
                            }
                        },
                        model = makeImageViewModel,
                        setNeedMakeImage = { needMakeImage.value = it },
                        justChangePassword = { item ->
                            item.id?.let { id ->
                                makeImageViewModel.infoId = id
                                // For a password change the whole item goes into checkItem,
                                // progressIndex is set to 1, and showBottom and the
                                // update-password flag are switched on together.
                                checkItem.value = item
                                makeImageViewModel.progressIndex = 1
                                showBottom.value = true
                                makeImageViewModel.showUpdatePassword = true
                            }
                        },
                    )
                else ->
                    ForSaleOrderCardPublish(
                        data = res,
                        requestMakeImage = {
                            res.id?.let { id ->
                                makeImageViewModel.infoId = id
                                needMakeImage.value = true
                            }
                        },
                        viewModel = makeImageViewModel,
                        onNeedMakeImageChange = { needMakeImage.value = it },
                        onCancel = {},
                        onRefresh = { viewModel.refresh() },
                        onInfoChitchat = {
                            infoChitchatModel.infoChitchat { success ->
                                if (success) {
                                    // The callback result picks the route: recycleMerchant on
                                    // success, otherwise publish/.
                                    navController.navigate("recycleMerchant")
                                } else {
                                    navController.navigate("publish/")
                                }
                            }
                        },
                    )
            }
        }
    }
}
