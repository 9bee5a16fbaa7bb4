/*
 * Suspends until the list layout holds at least one item per message, then scrolls to the top and
 * clears the history-loading flag.
 */
package com.selvalin.components

import android.util.Log
import com.selvalin.viewModel.MsgViewModel
import e0.l0_2
import i1.i_2
import i1.r1_2
import io.rong.imlib.model.Message
import kotlinx.coroutines.flow.first

suspend fun loadHistory(
    viewModel: MsgViewModel,
    listState: l0_2,
    messagesList: r1_2<List<Message>>
) {


    //当加载中，或者列表为空的时候return
    if (viewModel.isHistoryLoading || currentMessages(messagesList).isEmpty()) {
        // Returns at once while a load is underway or when no messages exist.
        return
    }
    // With 30 messages, item counts 20 and 25 are dropped by the filter and 31 passes.
    val flow = i_2.m {
        getLayoutItemCount(listState)
    }
    // 创建 FilterFlow 实例，只放行不小于消息数目的值
    val filterFlow = MessageIndexFilterFlow(flow, messagesList)


    // 等待流中第一个满足条件的值
    filterFlow.first()

    Log.d("TAG", "RONYUN not isHistoryLoading animateScrollToItem")
    // 滚动到第0项
    listState.animateScrollToItem(0, 0)
    viewModel.isHistoryLoading = false

}

fun getLayoutItemCount(listState: l0_2): Int {
    // Giá trị được theo dõi từ thông tin của listState
    return listState.j().d()
}
