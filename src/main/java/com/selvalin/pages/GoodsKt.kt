/*
 * Renders an order list screen that reads paged, filterable orders from GoodsViewModel and shows
 * them in a pull-to-refresh list. Goods collects the view model's flows as State and hands them to
 * buildListContent, which builds a sticky tab row, one card per order, an empty placeholder and a
 * loading footer. Tapping a tab goes through selectOrderTab to updateFilter, and a pull calls
 * refresh. A scroll watcher calls loadMore near the list's end. A separate effect shows each
 * view-model event as a toast.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader
import com.selvalin.components.OrderCard
import com.selvalin.components.SelectItemItemType2
import com.selvalin.components.detail.OrderTabsContent2
import com.selvalin.viewModel.GoodsOrderData
import com.selvalin.viewModel.GoodsState
import com.selvalin.viewModel.GoodsViewModel

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
public fun Goods(navController: NavController, viewModel: GoodsViewModel = viewModel()) {
    // The State holders themselves are passed on, not their values, so buildListContent and the
    // effects always read the latest emission when they run.
    val products = viewModel.products.collectAsState()
    val filterState = viewModel.filterState.collectAsState()
    val hasMore = viewModel.hasMore.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val isLoadingMore = viewModel.isLoadingMore.collectAsState()
    val context = LocalContext.current

    data class Option(val text: String, val value: Int)

    val sortOptions = listOf(
        Option("综合排序", 0),
        Option("最近发布", 1),
        Option("最晚发布", 4),
        Option("价格从低到高", 2),
        Option("价格从高到低", 3),
        Option("浏览热度最高", 5),
        Option("浏览热度最低", 6)
    )
    rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The spinner's refreshing flag comes only from the view model, so it stops only when
    // refresh() sets isRefreshing back to false.
    val refreshState = rememberPullRefreshState(isRefreshing.value, onRefresh = {
        refreshGoods(viewModel)
    })
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val isScrollingState = remember { mutableStateOf(false) }

    val boxModifier = Modifier.fillMaxSize()
        .background(
            color = Color(0xFFF2F2F2),
            shape = RectangleShape
        )
        .pullRefresh(refreshState)
        .statusBarsPadding()
        .navigationBarsPadding()

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CouponListHeader(
                title = "我卖的",
                onHandleBack = { navigateBack(navController) }
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                buildListContent(
                    viewModel = viewModel,
                    filterState = filterState,
                    products = products,
                    context = context,
                    isLoadingMore = isLoadingMore
                )
            }
        }

        // Placed after the Column inside the Box, so it draws over the list at the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // snapshotFlow emits only when the last visible index changes. List indices count the sticky
    // header as item 0, so product k sits at index k+1. With 20 products, lastIndex is 19 and
    // loading starts once index 17 or later is visible. With no products, lastIndex is -1, so any
    // visible item passes the check.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= products.value.lastIndex - 2) {
                    // These values are read at emission time, so a load already in flight or a
                    // finished list blocks duplicate loadMore calls.
                    if (!isLoadingMore.value && !isRefreshing.value && hasMore.value) {
                        viewModel.loadMore()
                    }
                }
            }
    }

    // Keyed on Unit, so a single collector runs for as long as Goods stays in composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Sets the index and then replaces only type, keeping the other filter fields. The index must
 * lie within viewModel.titles.
 */
private fun selectOrderTab(viewModel: GoodsViewModel, filterState: State<GoodsState>, index: Int) {
    // The selected index is set before the filter changes, so the tab row highlights the new tab
    // even before new data arrives.
    viewModel.selectedIndex = index
    val orderType: SelectItemItemType2 = viewModel.titles[index]
    val newState = filterState.value.copy(type = orderType.value)
    viewModel.updateFilter(newState)
}

private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}

private fun refreshGoods(viewModel: GoodsViewModel) {
    viewModel.refresh()
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.buildListContent(
    viewModel: GoodsViewModel,
    filterState: State<GoodsState>,
    products: State<List<GoodsOrderData>>,
    context: Context,
    isLoadingMore: State<Boolean>,
) {
    // The opaque background matches the page colour, so cards scrolling under the pinned tabs are
    // hidden.
    stickyHeader {
        Column(
            modifier = Modifier.background(
                color = Color(0xFFF2F2F2),
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The callback receives the tapped tab's position, which selectOrderTab uses to index
            // viewModel.titles.
            OrderTabsContent2({ selectOrderTab(viewModel, filterState, it) }, viewModel.selectedIndex)
        }
    }

    items(products.value) { order ->
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            OrderCard(order) {
                // A null or empty order number means no contract exists yet. In that case the card
                // only shows a toast and never calls the view model.
                val contractNo = order.orderNo
                if (contractNo.isNullOrEmpty()) {
                    Toast.makeText(context, "合同暂未生成", Toast.LENGTH_SHORT).show()
                } else {
                    // The order id is turned into a string with toString(), so a null id would be
                    // sent as the text "null".
                    viewModel.signingStatus(order.id.toString())
                }
            }
        }
    }

    // The placeholder also appears during the first load, before any products have been emitted.
    if (products.value.isEmpty()) {
        item {
            Box(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "暂无数据")
            }
        }
    }

    // The footer item comes after the cards, so the spinner sits below the last order while
    // loadMore is running.
    if (isLoadingMore.value) {
        item {
            Box(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
