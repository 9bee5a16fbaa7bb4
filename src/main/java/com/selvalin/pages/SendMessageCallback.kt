/*
 * A send callback whose attach, error and success handlers all do nothing, so results are ignored.
 */
package com.selvalin.pages

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(msg: Message) {
    }
    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {

    }
    override fun onSuccess(msg: Message) {

    }
}
