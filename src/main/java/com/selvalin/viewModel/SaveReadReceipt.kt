package com.selvalin.viewModel

import com.selvalin.MyApplication
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.components.myRoom.MessageRead

import io.rong.imlib.model.ReadReceiptResponseV5

/**
 * Marks the message named by the receipt's messageUId as read at readTime in the local Room
 * database.
 */
suspend fun MsgViewModel.saveReadReceipt(record: ReadReceiptResponseV5, readTime: Long) {
    val db = AppDatabase.getInstance(MyApplication.instance)
    // insertOrUpdate lets a repeated receipt for the same message go through the same write call.
    db.messageReadDao().insertOrUpdate(MessageRead(record.messageUId, true, readTime))
}
