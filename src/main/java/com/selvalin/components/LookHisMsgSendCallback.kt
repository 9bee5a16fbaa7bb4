/*
 * Send-message callback for the Rong IM client. Its attach, success and error hooks all have empty
 * bodies, so no send outcome is acted on.
 */
package com.selvalin.components

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class LookHisMsgSendCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(msg: Message) {
    }

    override fun onSuccess(msg: Message) {
    }

    override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
    }
}
