package com.selvalin.components.msgComp

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CombineV2Message

object MessageUtil {
    /**
     * Bundles messages into one forwardable chat record. Returns null when there is nothing to
     * forward.
     */
    fun convertMessage2CombineV2Message(
        conversationType: Conversation.ConversationType,
        messages: List<Message>
    ): CombineV2Message? {
        if (messages.isEmpty()) {
            return null
        }
        return CombineV2Message.obtain(conversationType, messages)
    }
}
