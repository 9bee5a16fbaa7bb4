/*
 * Once history loading has finished, waits until the lazy list reports at least as many items as
 * loaded messages. It then animates to item 0 and sets the history loading flag to false.
 */
package com.selvalin.components

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.selvalin.viewModel.MsgViewModel
import com.selvalin.viewModel.setHistoryLoading
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

private suspend fun scrollToFirstAfterLoad(
    viewModel: MsgViewModel,
    listState: LazyListState,
    messagesList: MutableState<List<Message>>,
) {
    // Nothing happens while history is still loading or when no messages are loaded.
    if (!viewModel.isHistoryLoading && messagesList.value.isNotEmpty()) {
        // Wait until the list layout holds at least all loaded messages.
        snapshotFlow { listState.layoutInfo.totalItemsCount }
            .filter { it >= messagesList.value.size }
            .first()
        Log.d("TAG", "RONYUN not isHistoryLoading animateScrollToItem")
        listState.animateScrollToItem(index = 0, scrollOffset = 0)
        viewModel.setHistoryLoading(false)
    }
}
