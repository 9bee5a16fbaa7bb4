package com.selvalin.components

/**
 * The current user, as getInfo returns it. Every field may be null; a null nickname is shown as
 * empty. nameauthFlag 1 means real-name verified (with both ID card images present).
 */
data class UserInfoType(
    val id: Long? = null,
    val nickname: String? = null,
    val username: String? = null,
    val phone: String? = null,
    val nameauthFlag: Int? = null,
    val idcardFront: String? = null,
    val idcardBack: String? = null
)
