/*
 * Handles the first step of loading chat history. When it succeeds, the returned list is only
 * logged by size, and a second getHistoryMessages request fetches ten messages. That request uses
 * the conversation type, target id and oldest message id from _filterState, with
 * FetchItemsSuccessCallback and the same reset flag. The error, fail and callback paths stop
 * loading and write an error text into uiState.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ErrorCode
import io.rong.imlib.RongIMClient.ResultCallback
import io.rong.imlib.model.Message

//对话历史
class FetchItemsCallback(
    private val viewModel: MsgViewModel,
    private val reset:Boolean
):ResultCallback<List<Message>>() {
    override fun onError(e: ErrorCode) {
        Log.d("TAG", "RONYUN 历史消息错误 ${e.message}")
        viewModel.uiState = viewModel.uiState.copy(error = e.toString(), isLoading = false)
    }

    override fun onFail(errorCode: Int) {
        super.onFail(errorCode)
        Log.d("TAG", "RONYUN 历史消息错误 $errorCode")
        viewModel.uiState = viewModel.uiState.copy(error = "onFail", isLoading = false)
    }

    override fun onCallback(t: List<Message>?) {
        super.onCallback(t)
        viewModel.uiState = viewModel.uiState.copy(error = "onCallback", isLoading = false)
    }

    override fun onSuccess(t: List<Message>?) {
        Log.d("TAG", "RONYUN 历史消息本地数量 ${t?.size}")
        RongIMClient.getInstance().getHistoryMessages(
            viewModel._filterState.value.conversationType,
            viewModel._filterState.value.targetId,
            viewModel._filterState.value.oldestMessageId, // 当前最早消息ID
            10,      // 一次加载10条
            FetchItemsSuccessCallback(viewModel,reset)
        )
    }

}
