package com.selvalin.viewModel

/**
 * Body of sendMsgBargainBuy: the bargain (productId, type1 = the bargain card's type) between
 * userId1 and userId2 in a conversation of the given type.
 */
data class SendMessageRequest(
    val userId1: String?,
    val userId2: String,
    val type: String,
    val content: String?,
    val productId: String?,
    val type1: String?
)
