/*
 * Renders the consigned goods screen from ForSaleGoodsViewModel's flows: a header with filter bar
 * and status tabs, a paged list with pull-to-refresh and load-more near its end, and a loading
 * overlay. Each card's callbacks write the chosen id into MakeImageViewModel and flip
 * needMakeImage, which CustomerPopup reads to run the make-image flow. Filter and tab changes go
 * through model.updateFilter. The popup and the publish cards both get model.refresh as a
 * callback. Toasts come from model.events.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.selvalin.R
import com.selvalin.api.PublishForSaleRes
import com.selvalin.components.CouponListHeader
import com.selvalin.components.CustomerPopup
import com.selvalin.components.FilterBarSaleGoods
import com.selvalin.components.ForSaleOrderCard
import com.selvalin.components.ForSaleOrderCardPublish
import com.selvalin.components.detail.OrderTabsContent2ForSale
import com.selvalin.viewModel.ForSaleGoodsViewModel
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes
import kotlinx.coroutines.launch

/**
 * 商品管理：寄售商品按 待发布 / 已上架 / 已下架 分页签展示，发布时走上号作图流程。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ForSaleGoods(
    controller: NavController,
    model: ForSaleGoodsViewModel = viewModel(),
    makeImageModel: MakeImageViewModel = viewModel(),
    chitchatModel: InfoChitchatModel = viewModel(),
) {
    val context = LocalContext.current
    val products by model.products.collectAsState()
    val filterState by model.filterState.collectAsState()
    val hasMore by model.hasMore.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()
    // Pulling calls model.refresh. The spinner follows model.isRefreshing, not the gesture, so it
    // stays up until the view model clears that flag.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { model.refresh() })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 是否作图弹窗，以及改密码时选中的商品
    var needMakeImage by remember { mutableStateOf(false) }
    var checkItem by remember { mutableStateOf<ReportReleasedRes?>(null) }

    LaunchedEffect(Unit) {
        // Runs once for the screen's lifetime. Each event from the view model goes to
        // ForSaleGoodsToastCollector, which is built with this screen's context.
        model.events.collect(ForSaleGoodsToastCollector(context))
    }
    // 滚到末尾时加载更多
    LaunchedEffect(listState) {
        // Emits the last visible row index whenever it changes. With 20 products (lastIndex 19),
        // loading starts once row 17 is on screen, and only if no refresh or load is running and
        // hasMore is true. An empty list gives lastIndex -1, so any visible row passes the index
        // check.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= products.lastIndex - 2 &&
                    !isLoadingMore && !isRefreshing && hasMore
                ) {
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
                CouponListHeader(title = "商品管理", onHandleBack = { controller.navigateUp() })
                FilterBarSaleGoods(filterState) { newFilter ->
                    model.updateFilter(newFilter)
                    // Besides updating the filter, a new filter starts scrollListToStart on
                    // listState in the screen's coroutine scope.
                    scope.launch { scrollListToStart(listState) }
                }
                // A tab click records the index and re-filters with that tab's value as
                // publishStatus, keeping the rest of the current filter. titles is copied into a
                // new mutable list on every composition.
                OrderTabsContent2ForSale(
                    onClick = { index ->
                        model.selectedIndex = index
                        model.updateFilter(filterState.copy(publishStatus = model.titles[index].value))
                    },
                    selectedIndex = model.selectedIndex,
                    titles = model.titles.toMutableList(),
                )
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp),
                state = listState,
            ) {
                // One card per product, in the order of model.products.
                items(products) { res ->
                    Box(modifier = Modifier) {
                        // 状态 3 为已生成订单的卡片，其余为可发布 / 上下架的卡片
                        if (res.status == 3) {
                            ForSaleOrderCard(
                                res,
                                {
                                    // An item without an id does nothing. The id is stored before
                                    // needMakeImage turns true, so the popup opens with this
                                    // card's id.
                                    res.id?.let { id ->
                                        makeImageModel.infoId = id
                                        needMakeImage = true
                                    }
                                },
                                makeImageModel,
                                {
                                    // The make-image sheet sends makeImageModel.infoId, so it
                                    // must be this card's id.
                                    res.id?.let { id -> makeImageModel.infoId = id }
                                    needMakeImage = it
                                },
                                { item ->
                                    item.id?.let { id ->
                                        makeImageModel.infoId = id
                                        // Keeping the item lets CustomerPopup, which takes
                                        // checkItem as its first argument, work on this product.
                                        // The popup is then shown at progressIndex 1 with
                                        // showUpdatePassword set.
                                        checkItem = item
                                        makeImageModel.progressIndex = 1
                                        makeImageModel.showBottom = true
                                        makeImageModel.showUpdatePassword = true
                                    }
                                },
                            )
                        } else {
                            // Publish cards get an empty fifth callback and model.refresh as the
                            // sixth, so that card action reloads the list.
                            ForSaleOrderCardPublish(
                                res,
                                {
                                    res.id?.let { id ->
                                        makeImageModel.infoId = id
                                        needMakeImage = true
                                    }
                                },
                                makeImageModel,
                                { needMakeImage = it },
                                {},
                                { model.refresh() },
                                {
                                    // infoChitchat reports its outcome through the callback:
                                    // success navigates to the recycleMerchant route, failure to
                                    // the route "publish/".
                                    chitchatModel.infoChitchat { success ->
                                        if (success) {
                                            controller.navigate("recycleMerchant")
                                        } else {
                                            controller.navigate("publish/")
                                        }
                                    }
                                },
                            )
                        }
                    }
                }

                if (products.isEmpty()) {
                    // Placeholder row, added only when products is empty.
                    item { noDataItem() }
                }

                if (isLoadingMore) {
                    // Spinner row at the end of the list while a next page loads. Because it is a
                    // list item, it also counts toward the last visible index watched above.
                    item {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }

        // Declared after the Column, so it draws above the list, pinned to the top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // 加载遮罩
        if (model.uiState.loading) {
            // Dim layer, drawn last in the Box over the list and the pull indicator, while
            // model.uiState.loading is true.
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
        checkItem,
        PublishForSaleRes(),
        makeImageModel.progressIndex,
        makeImageModel.timer,
        makeImageModel.showBottom,
        { makeImageModel.showBottom = it },
        needMakeImage,
        { needMakeImage = it },
        { model.refresh() },
        makeImageModel,
    )
}

/**
 * Centred placeholder text for an empty list, set in R.font.pingfangziti.
 */
@Composable
private fun noDataItem() {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无数据", color = Color.Black, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }
}
