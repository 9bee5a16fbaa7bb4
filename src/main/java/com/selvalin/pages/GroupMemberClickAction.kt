/*
 * Invokes itemClick with a member's userId and the userName read from the shared reference when
 * invoked, not when built.
 */
package com.selvalin.pages

import io.rong.imlib.model.GroupMemberInfo
import kotlin.jvm.internal.Ref

class GroupMemberClickAction(private val itemClick: (String, String) -> Unit, private val item: GroupMemberInfo, private val find: Ref.ObjectRef<ServiceListInterface>): Function0<Unit> {
    override fun invoke() {
        val userId = item.userId
        itemClick(userId, find.element.userName)
    }
}
