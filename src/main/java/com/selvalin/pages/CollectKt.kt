/*
 * Shows the user's favourites as a scrolling list of product cards under a pinned header, with
 * pull-to-refresh and paging driven by a CollectViewModel. The composable only reads the
 * ViewModel's state flows. A pull gesture calls refresh(). Scrolling near the end calls
 * loadMore(). Messages from the ViewModel's events flow appear as short toasts.
 */
package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader
import com.selvalin.components.GoodCard
import com.selvalin.viewModel.CollectViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Composable，用于展示用户的收藏列表.
 *
 * @param navController 导航控制器
 * @param viewModel 收藏页的 ViewModel
 *
 * @description 该函数展示了用户收藏的商品列表，包括头部、列表和空状态的处理
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun CollectPage(
    navController: NavController,
    viewModel: CollectViewModel = viewModel()
) {
    // Read here in composition so the event collector below has a Context for Toast.makeText.
    val context = LocalContext.current

    // Collecting data from the ViewModel
    val products by viewModel.products.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()

    // The spinner follows the ViewModel's isRefreshing flag, so it stops only when the ViewModel
    // clears that flag, not when the gesture ends.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { viewModel.refresh() })
    val listState = rememberLazyListState()

    val scope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }
    // pullRefresh sits on the outer Box, so a pull anywhere over the list starts a refresh; the
    // Box's grey background also shows through the gaps between cards.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .pullRefresh(state = pullRefreshState)
            .statusBarsPadding()
            .navigationBarsPadding()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // The header is item 0 in the list's layout indices, so each product's list index is
            // its product index plus one.
            stickyHeader {
                Column {
                    CouponListHeader(
                        title = "我的收藏",
                        onHandleBack = {
                            navController.navigateUp()
                        }
                    )
                }
            }
            // Modifier order matters: grey background, then a 12dp bottom padding, then white, so
            // each card sits on a white block with a 12dp grey strip below it as a separator.
            items(products) { item ->
                Box(
                    modifier = Modifier
                        .background(Color(0xFFF2F2F2))
                        .padding(bottom = 12.dp)
                        .background(Color.White)
                        .padding(horizontal = 12.dp)
                ) {
                    Box(
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                    ) {
                        // Tapping a card opens the detail route with that product's productId in
                        // the path.
                        GoodCard(
                            card = item,
                            action = {
                                navController.navigate("detail/${item.productId}")
                            }
                        )
                    }
                }
            }
            // With no products, only the header and this placeholder are shown.
            if (products.isEmpty()) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = "暂无收藏", color = Color.Gray, fontSize = 16.sp)
                    }
                }
            }
            // This footer stays as the last list item while a page load runs.
            if (isLoadingMore) {
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "加载中...", color = Color.Gray, fontSize = 14.sp)
                    }
                }
            }
        }

        // Pull Refresh Indicator
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // 监听列表是否滚动到底部
    LaunchedEffect(Unit) {
        // Emits the layout index of the last visible item, or null when nothing is laid out;
        // distinctUntilChanged passes a value on only when that index changes.
        snapshotFlow {
            val layout = listState.layoutInfo
            val lastVisible = layout.visibleItemsInfo.lastOrNull()?.index
            lastVisible
        }.distinctUntilChanged().collectLatest { index ->
            if (index != null && index >= products.lastIndex - 2 && !isLoadingMore && !isRefreshing && hasMore) {
                // Called when the last visible index is within two of the last product index and
                // no load or refresh is running while hasMore is true. With 20 products, lastIndex
                // is 19, so an index of 17 or more triggers it. With no products, the threshold is
                // -3, so any visible item triggers it.
                viewModel.loadMore()
            }
        }
    }

    // 监听 ViewModel 事件
    LaunchedEffect(Unit) {
        // The collection lasts as long as this composable stays in composition, and each message
        // becomes one short toast.
        viewModel.events.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
