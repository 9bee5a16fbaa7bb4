/*
 * Passes a successful IM message send to the supplied callback as the code 1; onAttached does
 * nothing and onError only writes a log line.
 */
package com.selvalin.viewModel

import android.util.Log

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class BargainBuyRetrySendCallback(
    private val callback: (Int) -> Unit
) : IRongCallback.ISendMessageCallback {

    override fun onAttached(msg: Message) {}

    /**
     * No callback here: a failed send leaves the caller unnotified.
     */
    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
        Log.d("TAG", "RONYUN onError")
    }

    override fun onSuccess(msg: Message) {
        Log.d("TAG", "RONYUN onSuccess")
        callback(1)
    }
}
