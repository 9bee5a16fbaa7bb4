/*
 * Payload of one merged forward: forwarded messages, source conversation and its members.
 */
package com.selvalin.components.msgComp

data class MergeForwardType (
    val msgList: List<Message>? = null,//消息列表
    val targetId:String? = null,
    val name:String? = null,
    val conversationType: Int? = null,
    val groupMember: List<GroupMember>
)
