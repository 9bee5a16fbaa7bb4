/*
 * Fetches the user's quick message list. When the list is non-empty, it maps each entry's activity
 * id and message id into a SystemFirstContent and sends that as a system message to the given
 * conversation through RongIMClient. The list then goes to the callback, and a non-200 code or any
 * exception hands the callback an empty list.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.components.msgComp.SystemFirstArr
import com.selvalin.components.msgComp.SystemFirstContent
import com.selvalin.components.msgComp.SystemFirstMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

internal suspend fun MsgViewModel.chatMessageListRequest(
    userId:Int,
    targetId:String,
    conversationType: Conversation.ConversationType,
    callback: (List<QuickMessageListType>) -> Unit,
) {
    try {
        val res = ApiClient.api.chatMessageList(userId)
        try {
            if(res.code == 200){
                if(res.data.isNotEmpty()){
                    val msgContent = SystemFirstContent(
                        // 将每个元素转换为 SystemFirstArr 对象
                        res.data.map { item ->
                            // 正确解构 QuickMessageListType
                            val (messageId, _, activity_id) = item

                            SystemFirstArr(
                                activity_id,
                                messageId ?.toLong()
                            )
                        }
                    )

                    val msgDirect = SystemFirstMessage.obtain(msgContent)
                    val message = Message.obtain(targetId, conversationType, msgDirect)
                    message.setNeedReceipt(true)
                    // The send outcome is seen only by ChatMessageListSendCallback; the callback
                    // below runs without checking it.
                    RongIMClient.getInstance().sendMessage(message, null, null, ChatMessageListSendCallback())
                }
                callback(res.data)
            }else {
                callback(emptyList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If callback itself threw, it is called a second time here with an empty list.
            callback(emptyList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback(emptyList())
    }
}
