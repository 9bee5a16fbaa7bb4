/*
 * Builds the bargaining-centre screen from two view models. The rows come from
 * ConversationListViewModel's products and are filtered on every composition by the selected tab
 * and the search text. The tabs, filter, paging flags, refresh and loadMore belong to
 * KanMsgViewModel. The search matches against conversationTitle, which is given the group titles
 * and the cooperative list. Toasts come from KanMsgViewModel.events.
 */
package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.components.CouponListHeader
import com.selvalin.components.FilterBarSaleGoods
import com.selvalin.components.detail.OrderTabsContent2ForSale
import com.selvalin.viewModel.ConversationListViewModel
import com.selvalin.viewModel.KanMsgViewModel
import kotlinx.coroutines.launch

/**
 * 砍价中心：页签和搜索在 KanMsgViewModel 上，列表是会话列表（与消息页同一组会话卡片），按页签和搜索过滤。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KanMsg(
    navController: NavController,
    viewModel: KanMsgViewModel = viewModel(),
    conversationListViewModel: ConversationListViewModel = viewModel(),
) {
    val context = LocalContext.current
    val products by conversationListViewModel.products.collectAsState()
    val cooperativeList by conversationListViewModel.cooperativeList.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    // 页签：全部(-1)、砍价(1) 为砍价群（群号以 KAN_ 开头）、客服聊天(0) 为其余会话；搜索框按标题过滤
    val tab = viewModel.titles[viewModel.selectedIndex].value
    // Worked case: targetId "KAN_8" on tab 0 gives true == false and is dropped; on tab 1 it is
    // kept; on tab -1 the prefix check is skipped. Null entries are dropped before any other
    // check.
    val conversations = products.filter {
        it != null && (tab == -1 || it.targetId.startsWith("KAN_") == (tab == 1)) &&
            conversationTitle(it, conversationListViewModel.groupTitlesState, cooperativeList).contains(filterState.accountNo ?: "")
    }
    val hasMore by viewModel.hasMore.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    // Pull-to-refresh calls KanMsgViewModel.refresh, and the spinner follows that view model's
    // isRefreshing.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh() })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        // Each event string is shown as a short toast for as long as the screen is composed.
        viewModel.events.collect { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
    // 滚到末尾时加载更多
    LaunchedEffect(listState) {
        // Watches the last visible row against the filtered conversations, not products. With 10
        // shown (lastIndex 9), row 7 becoming visible calls KanMsgViewModel.loadMore, but only if
        // nothing is loading and hasMore is true.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= conversations.lastIndex - 2 &&
                    !isLoadingMore && !isRefreshing && hasMore
                ) {
                    viewModel.loadMore()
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
                CouponListHeader(title = "砍价中心", onHandleBack = { navController.navigateUp() })
                FilterBarSaleGoods(filterState) { newFilter ->
                    viewModel.updateFilter(newFilter)
                    // A new filter jumps the list back to the first row. scrollToItem suspends, so
                    // it runs in a launched coroutine.
                    scope.launch { listState.scrollToItem(0) }
                }
                // A tab click changes selectedIndex, which the tab filter above reads. It also
                // passes the tab value to updateFilter as publishStatus.
                OrderTabsContent2ForSale(
                    onClick = { index ->
                        viewModel.selectedIndex = index
                        viewModel.updateFilter(filterState.copy(publishStatus = viewModel.titles[index].value))
                    },
                    selectedIndex = viewModel.selectedIndex,
                    titles = viewModel.titles.toMutableList(),
                )
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // One row per filtered conversation. The index refers to the filtered list, not to
                // products.
                items(conversations.size) { index ->
                    ConversationItemContent(conversations, navController)(this, index)
                }

                // Placeholder row, added only when filtering leaves no conversations.
                if (conversations.isEmpty()) {
                    item(content = `ComposableSingletons$KanMsgKt`.`lambda$1975213198`)
                }

                // Extra row, added only while KanMsgViewModel reports loading more.
                if (isLoadingMore) {
                    item(content = `ComposableSingletons$KanMsgKt`.`lambda$-1952857339`)
                }
            }
        }

        // Drawn after the Column, so it sits above the list at the top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
