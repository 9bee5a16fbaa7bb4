/*
 * Loads a page of chat history into MsgHisViewModel in two steps. The outer callback gets a first
 * result, logs only its size, and then asks RongIMClient.getHistoryMessages for up to 10 messages,
 * using the conversation type, target id and oldest message id from the filter state. The inner
 * callback writes that page into _products, either replacing the list or putting the page in front
 * of it, and updates lastLoadCount and _hasMore. Every callback path, on both levels, clears
 * loading and puts a string in uiState.error; a successful page sets it to a fixed text.
 */
package com.selvalin.viewModel

import android.util.Log
import com.google.gson.Gson
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * reset makes a fetched page replace _products instead of being put in front of the current list.
 */
class FetchItemsCallback(
    private val viewModel: MsgHisViewModel,
    private val reset: Boolean
) : RongIMClient.ResultCallback<List<Message>>() {
    override fun onError(e: RongIMClient.ErrorCode) {
        Log.d("TAG", "RONYUN 历史消息错误 ${e.message}")
        viewModel.uiState = viewModel.uiState.copy(
            loading = false,
            error = e.toString()
        )
    }

    override fun onFail(errorCode: Int) {
        super.onFail(errorCode)
        Log.d("TAG", "RONYUN 历史消息错误 ${errorCode}")
        viewModel.uiState = viewModel.uiState.copy(
            loading = false,
            error = "onFail"
        )
    }

    override fun onCallback(t: List<Message>?) {
        super.onCallback(t)
        viewModel.uiState = viewModel.uiState.copy(
            loading = false,
            error = "onCallback"
        )
    }

    override fun onSuccess(t: List<Message>?) {
        Log.d("TAG", "RONYUN 历史消息本地数量 ${t?.size}")
        // The filter values are read when onSuccess runs, so a filter change made before then
        // alters which page is requested.
        RongIMClient.getInstance().getHistoryMessages(
            viewModel._filterState.value.conversationType,
            viewModel._filterState.value.targetId,
            viewModel._filterState.value.oldestMessageId,
            10,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onError(e: RongIMClient.ErrorCode) {
                    Log.d("TAG", "RONYUN 历史消息错误 ${e.message}")
                    viewModel.uiState = viewModel.uiState.copy(
                        loading = false,
                        error = e.toString()
                    )
                }

                override fun onFail(errorCode: Int) {
                    super.onFail(errorCode)
                    Log.d("TAG", "RONYUN 历史消息错误 ${errorCode}")
                    viewModel.uiState = viewModel.uiState.copy(
                        loading = false,
                        error = "onFail"
                    )
                }

                override fun onCallback(t: List<Message>?) {
                    super.onCallback(t)
                    viewModel.uiState = viewModel.uiState.copy(
                        loading = false,
                        error = "onCallback"
                    )
                }

                override fun onSuccess(t: List<Message>) {
                    // An empty page leaves products and lastLoadCount unchanged and ends hasMore.
                    val newItems = t.takeUnless { it.isEmpty() }
                    newItems?.let {
                        viewModel.lastLoadCount = it.size
                        // A page replaces the list when reset is set or sendTime is zero;
                        // otherwise the older page goes in front, e.g. page [a, b] over existing
                        // [c, d] gives [a, b, c, d].
                        viewModel._products.value = if (reset || viewModel._filterState.value.sendTime.toInt() == 0) {
                            it.toList()
                        } else {
                            it.toList() + viewModel._products.value
                        }
                        Log.d("TAG", "RONYUN 历史消息 ${Gson().toJson(viewModel._products.value.toList())}")
                        // Inside this block t is never empty, so this always sets _hasMore to
                        // true.
                        viewModel._hasMore.value = t.isNotEmpty()
                    }
                    if (newItems == null) viewModel._hasMore.value = false
                    viewModel.uiState = viewModel.uiState.copy(
                        loading = false,
                        error = "获取成功"
                    )
                }
            }
        )
    }
}
