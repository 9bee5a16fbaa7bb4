package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.api.SendMsgReq

/**
 * Sends answer from userId to the view model's targetId through the group message API.
 */
suspend fun MsgViewModel.postGroupMessage(
    userId: String,
    answer: String,
) {
    try {
        val api = ApiClient.api
        val result = api.sendGroupMessage(
            SendMsgReq(
                userId,
                targetId,
                answer,
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
