/*
 * Group reference sent in an invitation; both fields are optional.
 */
package com.selvalin.components.msgComp

data class GroupInvitationType(
    val groupId: String? = null,
    val groupName: String? = null
)
