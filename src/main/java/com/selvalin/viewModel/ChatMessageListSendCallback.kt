package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * Send result of the quick-question card (systemFirst) sent by chatMessageListRequest. Nobody
 * waits for it, so both outcomes are only logged.
 */
class ChatMessageListSendCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(msg: Message) {}

    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
        Log.d("TAG", "RONYUN systemFirst onError $errorCode")
    }

    override fun onSuccess(msg: Message) {
        Log.d("TAG", "RONYUN systemFirst onSuccess")
    }
}
