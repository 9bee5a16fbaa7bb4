package com.selvalin.viewModel

import io.rong.imlib.model.Conversation

/**
 * Paging state of one conversation's history. sendTime 0 asks for the newest page;
 * oldestMessageId is the messageId of the oldest message loaded so far.
 */
data class ConversationOneState(
    val conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE,
    val targetId: String = "",
    val sendTime: Long = 0,
    val oldestMessageId: Int = -1,
)
