/*
 * Records in the local database that the message named by a read receipt was read at readTime,
 * inserting its row or updating the existing one.
 */
package com.selvalin.viewModel

import com.selvalin.MyApplication
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.components.myRoom.MessageRead
import io.rong.imlib.model.ReadReceiptResponseV5

suspend fun saveMessageRead(record: ReadReceiptResponseV5,readTime:Long) {

    val db = AppDatabase.getInstance(MyApplication.instance)
    db.messageReadDao().insertOrUpdate(
        MessageRead(
            record.messageUId,
            true,
            readTime
        )
    )

}
