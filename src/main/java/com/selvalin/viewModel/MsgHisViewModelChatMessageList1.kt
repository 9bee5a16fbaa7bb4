/*
 * Fetches a user's quick-message list and, when it is not empty, sends it into the given
 * conversation as one SystemFirstMessage through RongIMClient. The send callbacks do nothing, and
 * callback gets res.data right after sendMessage is called, without waiting for the send to
 * finish. A non-200 code or an exception passes callback an empty list, so the callback is reached
 * on every path.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.components.msgComp.SystemFirstArr
import com.selvalin.components.msgComp.SystemFirstContent
import com.selvalin.components.msgComp.SystemFirstMessage
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

suspend fun sendChatMessageList(
    userId: Int,
    targetId: String,
    conversationType: Conversation.ConversationType,
    callback: (List<QuickMessageListType>) -> Unit
) {
    try {
        val res = ApiClient.api.chatMessageList(userId)
        if (res.code == 200) {

            if (res.data.isNotEmpty()) {
                // Each entry keeps its problem text and its id converted to Long; a null id stays
                // null.
                val SystemFirstArrList = res.data.map { it ->
                    SystemFirstArr(
                        it.problem,
                        it.id?.toLong(),
                        )
                }
                val myMessageContent = SystemFirstContent(
                    SystemFirstArrList,
                )
                val myMessage = SystemFirstMessage.obtain(myMessageContent)
                val message = Message.obtain(targetId, conversationType, myMessage)
                // Asks for a read receipt on the sent message.
                message.setNeedReceipt(true)
                RongIMClient.getInstance().sendMessage(
                    message,
                    null,
                    null,
                    object : IRongCallback.ISendMessageCallback {
                        override fun onAttached(msg: Message) {
                            //消息成功存到本地数据库的回调
                        }
                        override fun onSuccess(msg: Message) {
                            //消息通过网络发送成功的回调
                        }

                        override fun onError(
                            msg: Message,
                            errorCode: RongIMClient.ErrorCode
                        ) {
                            //消息发送失败的回调
                        }
                    }
                )
            }

            // This also runs when data is empty, so the caller still gets the empty list even
            // though nothing was sent.
            callback(res.data)
        } else {

            callback(emptyList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback(emptyList())
    }
}
