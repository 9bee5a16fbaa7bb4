package com.selvalin.components

import io.rong.imlib.model.Conversation

/**
 * Pairs a Rong IM conversation with its unread message count.
 */
data class Product(
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val unreadMessageCount:Int
)
