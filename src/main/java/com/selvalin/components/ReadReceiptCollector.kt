/*
 * For each visible incoming message with no read time yet, stamps its readTime in memory and
 * records it as read in the database on the IO dispatcher.
 */
package com.selvalin.components

import com.selvalin.components.myRoom.AppDatabase
import e0.o_2
import i1.r1_2
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ReadReceiptCollector(
    private val scope: CoroutineScope,
    private val messagesList: r1_2<List<Message>>,
    private val db: AppDatabase
) : FlowCollector<List<o_2>> {
    override suspend fun emit(value: List<o_2>) {
        // Each visible item's index must fall within the current message list.
        value.forEach { visibleItem ->
            if (currentMessages(messagesList)[visibleItem.index].messageDirection == Message.MessageDirection.RECEIVE) {
                val id = currentMessages(messagesList)[visibleItem.index].uId
                // A readTime of zero or less counts as unread.
                if (currentMessages(messagesList)[visibleItem.index].readTime<=0) {
                    //更新当前消息的readTime，防止再度收集
                    currentMessages(messagesList)[visibleItem.index].readTime =
                        System.currentTimeMillis()
                    // The write runs in the caller's scope without suspending emit.
                    scope.launch(Dispatchers.IO) {
                        markMessageRead(id,db)
                    }
                }
            }
        }
    }
}
