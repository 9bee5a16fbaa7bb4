/*
 * Routes click events for many screens through one View.OnClickListener. The int a chosen at
 * construction picks a branch, and the single captured value b is cast to whatever that branch
 * needs. Case 0 navigates with NavDirections, cases 1 and 3 edit a text field held by a delegate,
 * and case 2 calls t on a k_2. Cases 4 to 27 pass b and the clicked view to static helpers of chat
 * SDK screens. Any other value treats b as a holder, sends an accessibility event and then calls
 * the holder's callback.
 */
package androidx.navigation

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.FrameLayout
import h9.k_2
import h9.r_2
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.conversation.readreceipt.MessageReadDetailFragment
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.add.AddFriendListFragment
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment
import io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment
import io.rong.imkit.usermanage.friend.search.FriendSearchFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment
import io.rong.imkit.usermanage.group.groupsearch.GroupSearchFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment
import io.rong.imlib.model.Message
import n5.u_2

/**
 * b is typed Any? so one class can serve every branch; pairing a with a b of the wrong type fails
 * only at click time, with ClassCastException.
 */
class g_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : View.OnClickListener {
    override fun onClick(p1: View) {
        when (a) {
            0 -> { Navigation.c(b as NavDirections, p1) }
            1 -> {
                // When delegate.i is null the click is ignored entirely, including the call to p.
                val delegate = b as h9.e_2
                val editText = delegate.i
                if (editText != null) {
                    // If text is null, clear is skipped but p still runs.
                    editText.text?.clear()
                    delegate.p()
                }
            }
            2 -> { (b as k_2).t() }
            3 -> {
                val delegate = b as r_2
                val field = delegate.f
                // selectionEnd is read before the transformation method changes so the cursor can
                // be put back afterwards; it is -1 when the field has no selection, which the
                // guard below skips.
                if (field != null) {
                    // Toggles the password mask while keeping the cursor position
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    // A field without the password method, including one with no method at all,
                    // gets masked; a masked field is unmasked by setting the method to null.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    // p runs after every toggle, once the new masking and cursor are in place.
                    delegate.p()
                }
            }
            4 -> { BaseMessageItemProvider.a(b as Message, p1) }
            5 -> { MessageReadDetailFragment.g(b as MessageReadDetailFragment, p1) }
            // Here b is a FrameLayout rather than a fragment.
            6 -> { SearchComponent.b(b as FrameLayout, p1) }
            7 -> { AddFriendListFragment.d(b as AddFriendListFragment, p1) }
            8 -> { ApplyFriendListFragment.d(b as ApplyFriendListFragment, p1) }
            9 -> { UpdateNickNameFragment.d(b as UpdateNickNameFragment, p1) }
            10 -> { MyProfileFragment.d(b as MyProfileFragment, p1) }
            11 -> { FriendSearchFragment.e(b as FriendSearchFragment, p1) }
            12 -> { FriendSelectFragment.g(b as FriendSelectFragment, p1) }
            13 -> { AddGroupMembersFragment.i(b as AddGroupMembersFragment, p1) }
            14 -> { GroupCreateFragment.d(b as GroupCreateFragment, p1) }
            15 -> { GroupFollowsFragment.i(b as GroupFollowsFragment, p1) }
            16 -> { GroupSearchFragment.f(b as GroupSearchFragment, p1) }
            // Unlike the neighboring cases, this one captures a Dialog rather than the fragment
            // itself.
            17 -> { GroupManagementFragment.j(b as Dialog, p1) }
            18 -> { GroupManagerListFragment.i(b as GroupManagerListFragment, p1) }
            19 -> { GroupMemberListFragment.e(b as GroupMemberListFragment, p1) }
            20 -> { GroupMemberSelectionFragment.h(b as GroupMemberSelectionFragment, p1) }
            21 -> { GroupNameFragment.e(b as GroupNameFragment, p1) }
            22 -> { GroupNicknameFragment.d(b as GroupNicknameFragment, p1) }
            23 -> { GroupNoticeFragment.d(b as GroupNoticeFragment, p1) }
            24 -> { GroupProfileFragment.v(b as GroupProfileFragment, p1) }
            25 -> { GroupRemarkFragment.e(b as GroupRemarkFragment, p1) }
            26 -> { RemoveGroupMembersFragment.d(b as RemoveGroupMembersFragment, p1) }
            27 -> { GroupTransferFragment.d(b as GroupTransferFragment, p1) }
            else -> {
                val holder = b as u_2
                // The event is sent before the callback, so it goes out even if the callback
                // throws; holder.b receives the holder itself and holder.f.
                p1.sendAccessibilityEvent(16384)
                holder.b.invoke(holder, holder.f)
            }
        }
    }
}
