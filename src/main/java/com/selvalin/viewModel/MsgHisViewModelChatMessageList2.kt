/*
 * Fetches a user's quick-message list, stores it in _quickMessageList and passes it to callback. A
 * non-200 code or an exception passes an empty list and leaves the stored value unchanged.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient

suspend fun loadChatMessageList(
    userId: Int,
    viewModel: MsgHisViewModel,
    callback: (List<QuickMessageListType>) -> Unit
) {
    try {

        val res = ApiClient.api.chatMessageList(userId)
        if (res.code == 200) {
            viewModel._quickMessageList.value = res.data
            callback(res.data)
        } else {

            callback(emptyList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback(emptyList())
    }
}
