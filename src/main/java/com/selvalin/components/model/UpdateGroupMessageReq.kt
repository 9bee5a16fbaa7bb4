/*
 * Carries sender id, group id, message UID and content strings; all four are required and
 * non-null.
 */
package com.selvalin.components.model

data class UpdateGroupMessageReq(
    val senderId: String,
    val groupId: String,
    val msgUID: String,
    val content: String
)
