/*
 * Copies the view model's read-time map, overlays the stored readTime of every shown message that
 * has a database row, and hands the merged map back through updateMessages.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message

suspend fun loadReadTimes(db: AppDatabase, viewModel: MsgViewModel, messagesList: MutableState<MutableList<Message>>) {
    val readStatusList = db.messageReadDao().getAll()
    val readTimesMap = viewModel.readTimesMap.toMutableMap() // Convert to mutable map
    messagesList.value.forEach { message ->
        readStatusList.find { it.messageId == message.uId }?.let { readStatus ->
            readTimesMap[readStatus.messageId] = readStatus.readTime
        }
    }
    viewModel.updateMessages(readTimesMap)
}
