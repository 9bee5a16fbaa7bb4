/*
 * Re-emits the visible rows each time the layout changes them and feeds them to
 * ReadReceiptCollector, which launches its database writes in this receiver scope; collect
 * suspends until that scope is cancelled.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectReadReceipts(listState: LazyListState, viewModel: MsgViewModel, messagesList: MutableState<MutableList<Message>>, db: AppDatabase) {
    snapshotFlow {
        listState.layoutInfo.visibleItemsInfo
    }.collect(ReadReceiptCollector(viewModel, messagesList, this, db))
}
