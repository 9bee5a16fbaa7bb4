/*
 * Pairs optional user info with RongCloud group info for a conversation; either may be null.
 */
package com.selvalin.components

import com.selvalin.components.UserInfoType
import io.rong.imlib.model.GroupInfo

data class ConversationContext(
    val userInfo: UserInfoType?,
    val groupInfo: GroupInfo?
)
