/*
 * For each visible row holding a received message with readTime 0 or less, asks the view model to
 * send a read receipt; the lambda passed along sets readTime in memory and writes a read row on
 * the IO dispatcher. Layout row indices index messagesList.value directly, so both must line up.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.components.myRoom.MessageRead
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// 对可见项中尚未读过的接收消息发送已读回执
class ReadReceiptCollector(
    private val viewModel: MsgViewModel,
    private val messagesList: MutableState<MutableList<Message>>,
    private val scope: CoroutineScope,
    private val db: AppDatabase
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        value.forEach { itemInfo ->
            if (messagesList.value[itemInfo.index].messageDirection == Message.MessageDirection.RECEIVE) {
                // Captured now so the later update finds the message by uId, not by row index.
                val messageId = messagesList.value[itemInfo.index].uId
                // A positive readTime means already read, so that row sends nothing.
                if (messagesList.value[itemInfo.index].readTime <= 0) {
                    viewModel.sendHasRead(messagesList.value[itemInfo.index].uId) {
                        markReadAndPersist(
                            itemInfo,
                            scope,
                            messagesList,
                            messageId,
                            db
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun markReadAndPersist(
            itemInfo: LazyListItemInfo,
            scope: CoroutineScope,
            messagesList: MutableState<MutableList<Message>>,
            messageId: String?,
            database: AppDatabase
        ) {
            // Only the first message with a matching uId is stamped; no match changes nothing in
            // memory.
            messagesList.value.firstOrNull { it.uId == messageId }?.readTime = System.currentTimeMillis() // 更新已读时间
            scope.launch(Dispatchers.IO) {
                // messageId must be non-null here or !! throws.
                database.messageReadDao().insertOrUpdate(MessageRead(messageId!!, true, System.currentTimeMillis()))
            }
        }
    }
}
