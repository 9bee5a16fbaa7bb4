/*
 * Shows the sale-order list with a filter bar, status tabs, pull-to-refresh and paging on scroll.
 * State comes from SaleOrderViewModel flows (products, filter, hasMore, and the refresh and
 * load-more flags), collected as Compose state. Each filter or tab change goes through
 * updateFilter, and a change in the filter bar also scrolls back to the top. SaleOrderItemContent
 * draws the rows and shares needMakeImage and checkItem with the CustomerPopup at the end, so an
 * action in a row can open the image-making popup for that order. SaleOrderToastCollector shows
 * model events as toasts.
 */
package com.selvalin.pages

import com.selvalin.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.api.PublishForSaleRes
import com.selvalin.components.CouponListHeader
import com.selvalin.components.CustomerPopup
import com.selvalin.components.FilterBarSaleGoods
import com.selvalin.components.detail.OrderTabsContent2ForSale
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.SaleOrderViewModel
import kotlinx.coroutines.launch

/**
 * Footer row appended while isLoadingMore is true.
 */
@Composable
private fun LazyItemScope.loadingIndicator() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Row shown in place of items when products is empty.
 */
@Composable
private fun LazyItemScope.emptyItem() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无数据",
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
    }
}

// The sticky header shows no content.
@Composable
private fun LazyItemScope.stickyHeaderPlaceholder(index: Int) {
}

/**
 * 出售订单：按 全部 / 交易中 / 已出售 / 已取消 分页签展示，卡片与商品管理相同。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SaleOrder(
    controller: NavController,
    model: SaleOrderViewModel = viewModel(),
    makeImageModel: MakeImageViewModel = viewModel(),
    chitchatModel: InfoChitchatModel = viewModel(),
) {
    val context = LocalContext.current
    val products by model.products.collectAsState()
    val filterState by model.filterState.collectAsState()
    val hasMore by model.hasMore.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()
    // The pull gesture and the popup's later-handling callback both use a SaleOrderRefreshAction,
    // so both reload the list.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = SaleOrderRefreshAction(model))
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 是否作图弹窗，以及改密码时选中的订单
    val needMakeImage = remember { mutableStateOf(false) }
    // The order a row has selected. It is null until a row sets it, and it is passed to
    // CustomerPopup as the popup's order.
    val checkItem = remember { mutableStateOf<ReportReleasedRes?>(null) }

    // Collected once for the life of the screen; LaunchedEffect cancels the collection when the
    // screen leaves.
    LaunchedEffect(Unit) {
        model.events.collect(SaleOrderToastCollector(context))
    }
    // 滚到末尾时加载更多
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, not on every scrolled
        // pixel.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= products.lastIndex - 2 &&
                    !isLoadingMore && !isRefreshing && hasMore
                ) {
                    // Fires when the last visible row is within two of the end: with 20 products
                    // (lastIndex 19), loading starts once index 17 is visible. The delegated
                    // values are read on each emission, and the flags block a second request while
                    // one is running or when nothing more remains.
                    model.loadMore()
                }
            }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .pullRefresh(pullRefreshState)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column {
            // 顶部栏
            Column(modifier = Modifier.background(Color.White).padding(bottom = 4.dp)) {
                CouponListHeader(title = "出售订单", onHandleBack = { controller.navigateUp() })
                // updateFilter replaces the whole filter. The scroll runs in the remembered scope
                // because scrolling suspends.
                FilterBarSaleGoods(filterState) { newFilter ->
                    model.updateFilter(newFilter)
                    scope.launch { SaleOrderScrollToTop(listState)() }
                }
                // Keeps the other filter fields and changes only publishStatus to the tab's value,
                // so index 2 takes titles[2].value.
                OrderTabsContent2ForSale(
                    onClick = { index ->
                        model.selectedIndex = index
                        model.updateFilter(filterState.copy(publishStatus = model.titles[index].value))
                    },
                    selectedIndex = model.selectedIndex,
                    titles = model.titles,
                )
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp),
                state = listState,
            ) {
                // Rebuilt on each composition with the shared popup state, so every row sees the
                // same needMakeImage and checkItem.
                val itemContent = SaleOrderItemContent(
                    products, makeImageModel, model, chitchatModel, controller,
                    needMakeImage, checkItem, makeImageModel.showBottomState,
                )
                // Rows are addressed by position in products, with no keys.
                items(products.size) { index -> itemContent(this, index) }

                if (products.isEmpty()) {
                    item { emptyItem() }
                }

                if (isLoadingMore) {
                    item { loadingIndicator() }
                }
            }
        }

        // Drawn after the list so the indicator sits above it at the top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // 加载遮罩
        if (model.uiState.loading) {
            // A translucent scrim over the whole screen while uiState.loading is true, drawn last
            // in the Box so it covers the list.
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

    // 上号作图流程；稍后处理时刷新列表
    CustomerPopup(
        checkItem.value,
        PublishForSaleRes(),
        makeImageModel.progressIndex,
        makeImageModel.timer,
        makeImageModel.showBottom,
        { makeImageModel.showBottom = it },
        needMakeImage.value,
        remember { SaleOrderNeedMakeImageCallback(needMakeImage) },
        SaleOrderRefreshAction(model),
        makeImageModel,
    )
}
