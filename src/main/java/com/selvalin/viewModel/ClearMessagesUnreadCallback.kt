/*
 * Logs whether RongIMClient cleared a conversation's unread mark; neither outcome changes any
 * other state.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.RongIMClient

class ClearMessagesUnreadCallback : RongIMClient.OperationCallback() {
    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        Log.d("TAG", "RONYUN 清除会话未读标记失败xxx")
    }

    override fun onSuccess() {
        Log.d("TAG", "RONYUN 清除会话未读标记成功ooo")

    }
}
