/*
 * Collects the list's visible items as a flow and hands each snapshot to ReadReceiptCollector,
 * which uses the calling scope for database writes.
 */
package com.selvalin.components

import com.selvalin.components.myRoom.AppDatabase
import e0.l0_2
import e0.o_2
import i1.i_2
import i1.r1_2
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectReadReceipts(
    listState: l0_2,
    messagesList: r1_2<List<Message>>,
    db: AppDatabase
) {
    val flow = i_2.m {
        // 监听可见项列表
        getVisibleItems(listState)
    }
    // Suspends for as long as the flow keeps emitting.
    flow.collect(ReadReceiptCollector(this,messagesList,db))
}


fun getVisibleItems(listState: l0_2): List<o_2> {
    // Trả về danh sách các phần tử đang hiển thị
    return listState.j().i()
}
