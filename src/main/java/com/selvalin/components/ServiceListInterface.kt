/*
 * Holds a flat record of user-related fields, all nullable and defaulting to null, so a caller can
 * supply any subset by name and leave the rest unset.
 */
package com.selvalin.components

/**
 * Only id, userName and avatar have concrete types; the other twenty-one properties are Any?, so a
 * reader must check or cast each one before use. For example, ServiceListInterface(id = 1) leaves
 * the other 23 fields null.
 */
data class ServiceListInterface(
    val id: Int? = null,
    val createDate: Any? = null,
    val modifyDate: Any? = null,
    val userName: String? = null,
    val nickName: Any? = null,
    val userType: Any? = null,
    val phone: Any? = null,
    val email: Any? = null,
    val avatar: String? = null,
    val status: Any? = null,
    val loginCount: Any? = null,
    val loginDate: Any? = null,
    val loginIp: Any? = null,
    val remark: Any? = null,
    val expireTime: Any? = null,
    val roleId: Any? = null,
    val roleName: Any? = null,
    val manageSysCode: Any? = null,
    val merchantCode: Any? = null,
    val superAdmin: Any? = null,
    val isShop: Any? = null,
    val role: Any? = null,
    val initalPassword: Any? = null,
    val initialName: Any? = null,
)
