package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.CooperativeService
import com.selvalin.components.ConversationFilterBar
import com.selvalin.viewModel.ConversationListViewModel
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list item block.
 */
@Composable
private fun LazyItemScope.emptyDataItem() {
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无数据", color = Color.Black, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }
}

/**
 * No progress value is passed, so the spinner runs indefinitely until the item is removed.
 */
@Composable
private fun LazyItemScope.loadingItem() {
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The RowScope receiver allows calls only from inside a Row.
 */
@Composable
private fun RowScope.reconnectButton() {
    Text("重新链接", Modifier.padding(horizontal = 0.dp), color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
}

/**
 * 消息列表：会话按页加载，下拉刷新，未连接时可重新链接。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Msg(
    navController: NavController,
    viewModel: ConversationListViewModel = viewModel(),
) {
    val context = LocalContext.current
    val products by viewModel.products.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val cooperativeList by viewModel.cooperativeList.collectAsState()
    // 搜索框内容按会话标题过滤
    val shown = products.filter {
        it != null && conversationTitle(it, viewModel.groupTitlesState, cooperativeList).contains(filterState.name)
    }
    val hasMore by viewModel.hasMore.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh() })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        viewModel.events.collect { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
    // 滚到末尾时加载更多
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= products.lastIndex - 2 &&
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
    ) {
        Column {
            // 顶部栏
            Column(modifier = Modifier.background(Color.White)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "消息",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
                    )
                    // 融云未连接时才显示
                    if (viewModel.statusV != IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                        Button(
                            onClick = { viewModel.reConnect() },
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
                        ) {
                            reconnectButton()
                        }
                    }
                }
                ConversationFilterBar(filterState = filterState, onFilterChange = { newFilter ->
                    viewModel.updateFilter(newFilter)
                    scope.launch { listState.scrollToItem(0) }
                })
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                items(shown.size) { index ->
                    ConversationItemContent(shown, navController)(this, index)
                }

                if (shown.isEmpty()) {
                    item { emptyDataItem() }
                }

                if (isLoadingMore) {
                    item { loadingItem() }
                }
            }
        }

        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** 会话标题：群聊取群信息里的标题，私聊取合作客服名称，都没有时用 targetId。 */
fun conversationTitle(
    conversation: Conversation,
    groupTitles: Map<String, String>,
    cooperativeList: List<CooperativeService>,
): String = if (conversation.conversationType == Conversation.ConversationType.GROUP) {
    groupTitles[conversation.targetId]
} else {
    cooperativeList.firstOrNull { it.id.toString() == conversation.targetId }?.userName
}.takeUnless { it.isNullOrEmpty() } ?: conversation.targetId

/**
 * 会话卡片：头像、标题、最后一条文本消息、时间和未读数。群聊的标题和头像来自会话列表的群信息，
 * 私聊标题取合作客服名称，都没有时用 targetId。点击时把标题交给 onClick。
 */
@Composable
fun ConversationCard(
    conversation: Conversation,
    onClick: (String) -> Unit,
    viewModel: ConversationListViewModel = viewModel(),
) {
    val cooperativeList by viewModel.cooperativeList.collectAsState()
    val title = conversationTitle(conversation, viewModel.groupTitlesState, cooperativeList)
    val portrait = viewModel.groupPortraitState[conversation.targetId]
    val unread = conversation.unreadMessageCount

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable { onClick(title) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = if (portrait.isNullOrEmpty()) R.drawable.account_logo else portrait,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            Text(
                text = (conversation.latestMessage as? TextMessage)?.content ?: "",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(conversation.sentTime)),
                color = Color(0xFF999999),
                fontSize = 10.sp
            )
            if (unread > 0) {
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .padding(horizontal = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = unread.toString(), color = Color.White, fontSize = 10.sp)
                }
            }
        }
    }
}
