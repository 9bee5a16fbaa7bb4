/*
 * Copies the view model's readTimesMap and overwrites entries with stored read times for loaded
 * messages. It then passes the merged map to updateMessages.
 */
package com.selvalin.components

import androidx.compose.runtime.MutableState
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.components.myRoom.MessageRead
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message

private suspend fun loadReadTimes(
    db: AppDatabase,
    viewModel: MsgViewModel,
    messagesList: MutableState<List<Message>>
) {
    val readMessages = db.messageReadDao().getAll()
    val updatedMap = viewModel.readTimesMap.toMutableMap()
    messagesList.value.forEach { message ->
        readMessages.find { it.messageId == message.uId }?.let {
            updatedMap[it.messageId] = it.readTime
        }
    }
    viewModel.updateMessages(updatedMap)
}
