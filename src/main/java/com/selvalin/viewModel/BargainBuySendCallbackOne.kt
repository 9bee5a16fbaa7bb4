/*
 * Send callback for the IM client that only logs failures and, after a message sends successfully,
 * calls the supplied callback with 1; the attach step does nothing.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class BargainBuySendCallbackOne(private val callback: (number:Int) -> Unit) : IRongCallback.ISendMessageCallback {
    override fun onAttached(msg: Message) {

    }

    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
        Log.d("TAG", "RONYUN onError")
    }

    override fun onSuccess(msg: Message) {
        Log.d("TAG", "RONYUN onSuccess")
        // Errors never reach the callback, so the caller hears only of success.
        callback(1)
    }
}
