/*
 * Applies a page of history messages to the view model. The messages are reversed and then either
 * replace _products or go in front of it, while lastLoadCount and _hasMore follow the page. Each
 * success ends loading with "获取成功" in uiState's error field.
 */
package com.selvalin.viewModel

import android.util.Log
import com.google.gson.Gson
import io.rong.imlib.RongIMClient.ErrorCode
import io.rong.imlib.RongIMClient.ResultCallback
import io.rong.imlib.model.Message

class FetchItemsSuccessCallback(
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

    override fun onSuccess(conversations: List<Message>) {
        val items = conversations
            .takeIf { it.isNotEmpty() }
        items?.let {
            // 记录本次加载的数量
            viewModel.lastLoadCount = it.size

            // With reset, the page replaces the list. Otherwise a non-zero sendTime prepends the
            // reversed page: page [c,b] with current [d] gives [b,c,d]. A zero sendTime replaces
            // the list.
            if(reset ){
                viewModel._products.value = it.reversed()
            }else if (viewModel._filterState.value.sendTime.toInt() != 0){
                viewModel._products.value = conversations.reversed()+viewModel._products.value.orEmpty()
            }else{
                viewModel._products.value = it.reversed()
            }

            // 记录日志以便调试
            Log.d("TAG", "RONYUN 历史消息 ${Gson().toJson(viewModel._products.value.orEmpty())}")
            // Inside this block the page is non-empty, so this is true; an empty page sets it
            // false just below.
            viewModel._hasMore.value = it.isNotEmpty()
        }
        if (items == null) viewModel._hasMore.value = false
        viewModel.uiState = viewModel.uiState.copy(isLoading = false, error = "获取成功")
    }
}
