/*
 * Posts an answer from userId to the view model's target group through the API. The response is
 * ignored, and exceptions are only printed.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.api.SendMsgReq

suspend fun sendGroupMessage(userId: String, viewModel: MsgHisViewModel,answer: String) {
    try {
        val req = SendMsgReq(
            userId,
            viewModel.targetId,
            answer
        )

        ApiClient.api.sendGroupMessage(req)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
