/*
 * Reloads the quick message list. On a 200 code it stores the list in _quickMessageList and passes
 * it on; other codes or exceptions give the callback an empty list and leave the stored list
 * unchanged.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient

internal suspend fun MsgViewModel.chatMessageListUpdate(
    userId:Int,
    callback: (List<QuickMessageListType>) -> Unit,
) {
    try {
        val res = ApiClient.api.chatMessageList(userId)
        try {
            if(res.code == 200){
                _quickMessageList.value = res.data
                callback(res.data)
            }else {
                callback(emptyList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(emptyList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback(emptyList())
    }
}
