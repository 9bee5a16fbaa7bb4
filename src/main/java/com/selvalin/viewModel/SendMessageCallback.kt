/*
 * Adapts RongCloud's send-message callback so that okCallback runs only after a successful send;
 * errors are only logged, and attaching does nothing.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback(
    private val okCallback:()->Unit
    ): IRongCallback.ISendMessageCallback {
    override fun onAttached(msg: Message) {
    }

    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
        Log.d("TAG", "sendMessage onError " + msg + " " + errorCode)
    }

    override fun onSuccess(msg: Message) {
        okCallback()
    }
}
