/*
 * Shows a full-screen, pull-to-refresh list of products from FootViewModel, with a pinned header
 * whose back action pops the navigation stack and rows that open "detail/{productId}". The view
 * model's StateFlows are collected as Compose state, so any new list or loading flag recomposes
 * the page. Pulling down calls refresh, scrolling near the end calls loadMore, and each message on
 * the events flow is shown as a short toast.
 */
package com.selvalin.pages

import com.selvalin.components.GoodItem
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.FootViewModel

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun FootPage(navController: NavController, viewModel: FootViewModel = viewModel()){
    val context = LocalContext.current
    val products by viewModel.products.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val scope = rememberCoroutineScope()
    var isTaoJi by remember { mutableStateOf(false) }
    // The indicator follows the view model's isRefreshing rather than local state, so it stays
    // visible until the refresh reports completion.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {viewModel.refresh()})
    val listState = rememberLazyListState()
    // pullRefresh sits on the outer Box so that drags which the LazyColumn cannot consume at its
    // top still reach it. The indicator is drawn over the list at TopCenter.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF2F2F2))
        .pullRefresh(pullRefreshState)
        .statusBarsPadding()
        .navigationBarsPadding()){
        LazyColumn (
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ){
            // The sticky header is item index 0, so list indices run one ahead of product
            // positions.
            stickyHeader {
                Column {
                    CouponListHeader(
                        title = "我的足迹",
                        onHandleBack = { navController.navigateUp() }
                    )
                }
            }

            items(products){ item ->
                Box(modifier = Modifier
                    .background(Color(0xFFF2F2F2))
                    .padding(bottom = 12.dp)
                    .background(Color(0xFFFFFFFF))
                    .padding(horizontal = 12.dp)) {
                    Box(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                        GoodItem(false, item, { navController.navigate("detail/${item.productId}") })
                    }
                }
            }
            // These placeholder rows come after the products, so they also count toward the
            // indices that the scroll watcher sees.
            if (products.isEmpty()) {
                item{ Text("here nothing")}
            }
            if (isLoadingMore) {
                item{ Text("here is more") }
            }
        }
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
    // Load the next page once the last visible item comes within two items of the end
    LaunchedEffect(listState) {
        // The flow emits only when the last visible index changes, not on every scroll pixel. With
        // 20 products, lastIndex is 19, so loading starts once list index 17 is visible. With an
        // empty list, the threshold is -3, so any visible row triggers a load while hasMore is
        // true.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { index ->
                if (index != null && index >= products.lastIndex - 2 && !isLoadingMore && !isRefreshing && hasMore) {
                    viewModel.loadMore()
                }
            }
    }
    // This is keyed on Unit, so one collector runs for as long as the page stays in composition.
    // It is cancelled when the page leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
