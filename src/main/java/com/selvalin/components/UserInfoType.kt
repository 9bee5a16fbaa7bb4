package com.selvalin.components

/**
 * Both fields may be null; a null nickname is shown as empty.
 */
data class UserInfoType(val id: Long? = null, val nickname: String? = null)
