/*
 * Shows the user's purchase orders as a scrolling list with pull-to-refresh, driven entirely by
 * MyBuyViewModel's state flows. Products, filter, refresh and loading flags are collected as
 * Compose state, so each emission from the model recomposes the screen. Filter changes from the
 * header bar or the status tabs go back through model.updateFilter, and the list then shows
 * whatever products the model emits. One-off messages from model.events appear as toasts, and a
 * dimming overlay with a spinner covers the screen while model.uiState.loading is set.
 */
package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader
import com.selvalin.components.FilterBarSaleGoods
import com.selvalin.components.MyBuyOrderCard
import com.selvalin.components.SelectItemItemType2
import com.selvalin.components.detail.OrderTabsContent2ForSale
import com.selvalin.components.model.MyBuyOrderList
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.MyBuyViewModel
import kotlinx.coroutines.launch

/**
 * Both opt-ins are required: the pull-refresh API comes from experimental Material, and the bottom
 * sheet state comes from experimental Material3.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun MyBuy(
    controller: NavController,
    model: MyBuyViewModel = viewModel(),
    makeImageModel: MakeImageViewModel = viewModel(),
    chitchatModel: InfoChitchatModel = viewModel(),
) {
    data class Option(val text: String, val value: Int)

    val context = LocalContext.current
    // The by delegates read each StateFlow's current value, so every new emission recomposes only
    // the parts that read it.
    val products by model.products.collectAsState()
    val filterState by model.filterState.collectAsState()
    val hasMore by model.hasMore.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()
    var selectedOrder by remember { mutableStateOf(MyBuyOrderList()) }
    // skipPartiallyExpanded = true means the sheet opens straight to its fully expanded state,
    // with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // isRefreshing is passed again on each recomposition, so the indicator follows the model's
    // flag. onRefresh runs when the user releases a pull past the threshold.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { model.refresh() })

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var showProof by remember { mutableStateOf(false) }
    var showSheet by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }
    var currentPage by remember { mutableIntStateOf(1) }
    var currentPosition by remember { mutableIntStateOf(0) }
    var showPreview by remember { mutableStateOf(false) }
    // Each tab pairs a status code with its label, and -1 stands for all orders. The list is not
    // remembered, so it is rebuilt on every recomposition.
    val tabs = listOf(
        SelectItemItemType2(-1, "全部"),
        SelectItemItemType2(1, "待支付"),
        SelectItemItemType2(2, "交易中"),
        SelectItemItemType2(3, "已购买"),
        SelectItemItemType2(3, "取消/退款"),
    )

    LaunchedEffect(listState) {
    }
    // Collect one-off events
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once when the screen enters composition and is
        // cancelled when it leaves. It suspends here for the screen's lifetime, and each message
        // becomes a short toast.
        model.events.collect { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    // Children are drawn in order: the content column, then the refresh indicator, then the
    // loading overlay, so later children sit on top of earlier ones. pullRefresh sits on this
    // outer Box, so a downward drag over the list triggers a refresh.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .pullRefresh(pullRefreshState)
            .navigationBarsPadding()
    ) {
        Column(modifier = Modifier) {

            // 顶部栏
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(bottom = 4.dp)
                    .statusBarsPadding()
            ) {
                // The back action pops the navigation stack, and the filter bar fills the header's
                // suffix slot.
                CouponListHeader(
                    onHandleBack = { controller.navigateUp() },
                    titleSuffix = {
                        FilterBarSaleGoods(
                            filterState,
                            onFilterChange = { newFilter ->
                                model.updateFilter(newFilter)
                                scope.launch {
                                    // scrollToItem is a suspend function, so it must run inside
                                    // the remembered scope. Jumping to index 0 keeps the user from
                                    // landing partway down the newly filtered results.
                                    listState.scrollToItem(0)  // 重置到顶部
                                }

                            }
                        )
                    }
                )
                Column(modifier = Modifier) {
                    // onClick reads model.titles, not tabs, at the tapped index, so titles needs
                    // an entry for every tab index or this throws. Copying filterState keeps every
                    // other filter field unchanged.
                    OrderTabsContent2ForSale(
                        selectedIndex = model.selectedIndex,
                        titles = tabs.toMutableList(),
                        onClick = { index ->
                            model.selectedIndex = index
                            val pawmsg = model.titles[index]
                            model.updateFilter(filterState.copy(type = pawmsg.value))

                        }

                    )
                }
            }

            // 主内容区
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp),
                state = listState,
            ) {
                // This zero-height spacer occupies index 0, so scrolling to item 0 targets it
                // rather than the first order card.
                item {
                    Spacer(modifier = Modifier.height(0.dp))
                }

                // No key is given, so rows are identified by position. A refresh that reorders
                // products rebinds cards by index, not by order.
                items(products) { item ->
                    // 渲染每行 UI
                    Box(modifier = Modifier) {
                        MyBuyOrderCard(item)
                    }
                }

                if (products.isEmpty()) {
                    item {
                    }
                }

                if (isLoadingMore) {
                    item {
                    }
                }

            }

        }

        // The indicator is aligned to the top centre of the outer Box and drawn after the column,
        // so it overlays the list while a pull or refresh is in progress.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // 加载遮罩
        if (model.uiState.loading) {
            // The 0x32 alpha gives a light translucent dim. As the last child of the Box, the
            // overlay covers both the list and the refresh indicator.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x32000000)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = Color(0xFFFFBB00))
            }
        }

    }

}
