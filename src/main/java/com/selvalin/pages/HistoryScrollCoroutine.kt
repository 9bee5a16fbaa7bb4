/*
 * When no history load is pending and messages exist, waits until the list layout holds every
 * message, jumps to index 0 and then clears the history flag and unread state; otherwise it only
 * clears unread state.
 */
package com.selvalin.pages

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

suspend fun historyScroll(viewModel: MsgViewModel, listState: LazyListState, messagesList: MutableState<MutableList<Message>>) {
    if (!viewModel.isHistoryLoading && messagesList.value.isNotEmpty()) {
        // 等待列表的项数跟上消息列表后再滚动
        snapshotFlow { getTotalItemCount(listState) }.filter {
            // first() suspends until this holds, e.g. 20 messages need totalItemsCount of at least
            // 20.
            it >= messagesList.value.size
        }.first()

        Log.d("TAG", "RONYUN not isHistoryLoading animateScrollToItem")
        listState.scrollToItem(0, 0) //滚动到有历史消息的地方 scrollToItem 是没有动画 animateScrollToItem 是有动画

        viewModel.isHistoryLoading = false
        viewModel.clearMessagesUnread()
    } else {
        viewModel.clearMessagesUnread()
    }
}

/**
 * Reading layoutInfo inside snapshotFlow makes the flow re-emit on each layout change.
 */
fun getTotalItemCount(listState: LazyListState): Int {
    return listState.layoutInfo.totalItemsCount
}
