package com.selvalin.viewModel

import android.widget.Toast

import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.model.UpdateGroupMessageReq

/**
 * Sends an update for one group message, made of sender, group, message UID and new content, to
 * the server API. It shows a short toast when the reply code is not 200.
 */
suspend fun MsgViewModel.rccm(
    senderId: String,
    groupId: String,
    msgUID: String,
    content: String,
) {
    try {
        val api = ApiClient.api
        val result = api.updateGroupMessage(UpdateGroupMessageReq(senderId, groupId, msgUID, content))
        if (result.code != 200) {
            Toast.makeText(MyApplication.instance, "聊天状态修改失败", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
