/*
 * Holds a group's id, its name and optional string extras.
 */
package com.selvalin.components

data class GroupInfo(
    val groupId: String,
    val groupName: String,
    val extProfile: Map<String, String> = emptyMap()
)
