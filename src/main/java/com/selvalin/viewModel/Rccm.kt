/*
 * Sends new content for one group message, identified by sender, group and message UID, to the
 * server. A non-200 code shows a failure toast, and exceptions are only printed.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.model.UpdateGroupMessageReq

suspend fun rccm(senderId: String, groupId: String,msgUID: String,content: String) {
    try {
        val req = UpdateGroupMessageReq(
            senderId,
            groupId,
            msgUID,
            content
        )

        val res = ApiClient.api.updateGroupMessage(req)

        if (res.code != 200) {
            Toast.makeText(MyApplication.instance,"聊天状态修改失败", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
