/*
 * Bundles a member's id, name, portrait URI and Rong IM group role, all nullable.
 */
package com.selvalin.components.model

import io.rong.imlib.model.GroupMemberRole

data class GroupMemberInfoMy(
    val id: String? = null,
    val name: String? = null,
    val portraitUri: String? = null,
    val role: GroupMemberRole? = null
)
