/*
 * Reports a successful IM message send by calling the supplied callback with the code 2, while
 * attach events are ignored and failures are only logged.
 */
package com.selvalin.viewModel

import android.util.Log

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class BargainBuyDetailedSendCallback(
    private val callback: (Int) -> Unit
) : IRongCallback.ISendMessageCallback {

    override fun onAttached(msg: Message) {}

    /**
     * The callback is never invoked on failure, so callers hear about successes only.
     */
    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
        Log.d("TAG", "RONYUN onError")
    }

    override fun onSuccess(msg: Message) {
        Log.d("TAG", "RONYUN sendMsgBargainBuy onSuccess")
        callback(2)
    }
}
