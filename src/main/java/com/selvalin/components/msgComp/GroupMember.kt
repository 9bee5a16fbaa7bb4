/*
 * Plain member record; all five fields are required and non-null.
 */
package com.selvalin.components.msgComp

data class GroupMember(
    val name: String,
    val nickname: String,
    val portraitUri: String,
    val userId: String,
    val role: Int
)
