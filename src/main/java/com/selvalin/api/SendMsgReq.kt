package com.selvalin.api

/**
 * Body of sendGroupMessage: the answer text sent into group targetId on behalf of userId.
 */
data class SendMsgReq(
    val userId: String,
    val targetId: String?,
    val answer: String
)
