/*
 * Comparator whose kind picks the ordering: a Function2 result, a button order, three friend-list
 * view-model comparisons, or a chain of selector functions; b holds whatever that ordering needs,
 * so its type must match kind.
 */
package d3;

import com.google.android.material.button.MaterialButton;

import io.rong.imkit.usermanage.friend.friendlist.FriendListViewModel;
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel;
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel;
import io.rong.imlib.model.FriendInfo;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class j0_2 implements Comparator {
	public final int a;
	public final Object b;

	public j0_2(Object target, int n) {
		this.a = n;
		this.b = target;
	}

	@Override
	public final int compare(Object first, Object second) {
		switch (this.a) {
			case 0: {
				// The Function2 must return a Number, and its int value is the comparison result.
				return ((Number)((Function2)this.b).invoke(first, second)).intValue();
			}
			case 1: {
				com.google.android.material.button.a_2 group = (com.google.android.material.button.a_2)this.b;
				MaterialButton firstButton = (MaterialButton)first;
				MaterialButton secondButton = (MaterialButton)second;
				int ignored = com.google.android.material.button.a_2.k;
				// Orders by field o, then by pressed state, with false before true, then by child
				// index in b; each later test runs only on a tie, so equal flags with indexes 2
				// and 5 give -1.
				int result = Boolean.valueOf(firstButton.o).compareTo(secondButton.o);
				if (result == 0 && (result = Boolean.valueOf(firstButton.isPressed()).compareTo(secondButton.isPressed())) == 0) {
					result = Integer.compare(group.indexOfChild(firstButton), group.indexOfChild(secondButton));
				}
				return result;
			}
			case 2: {
				// Cases 2 to 4 delegate to static comparison methods, passing the view model held
				// in b first.
				FriendListViewModel friendListViewModel = (FriendListViewModel)this.b;
				FriendInfo firstInfo = (FriendInfo)first;
				FriendInfo secondInfo = (FriendInfo)second;
				return FriendListViewModel.a(friendListViewModel, firstInfo, secondInfo);
			}
			case 3: {
				FriendSelectViewModel friendSelectViewModel = (FriendSelectViewModel)this.b;
				FriendInfo firstInfo = (FriendInfo)first;
				FriendInfo secondInfo = (FriendInfo)second;
				return FriendSelectViewModel.b(friendSelectViewModel, firstInfo, secondInfo);
			}
			case 4: {
				AddGroupMembersViewModel addGroupMembersViewModel = (AddGroupMembersViewModel)this.b;
				FriendInfo firstInfo = (FriendInfo)first;
				FriendInfo secondInfo = (FriendInfo)second;
				return AddGroupMembersViewModel.b(addGroupMembersViewModel, firstInfo, secondInfo);
			}
		}
		Function1[] selectors = (Function1[])this.b;
		for (Function1 selector : selectors) {
			// Every other kind reads b as an array of selectors, and the first non-zero md.a_2.a
			// result over the selected pair wins, so 0 then -1 gives -1; an empty array or all
			// ties give 0.
			int result = md.a_2.a((Comparable)selector.invoke(first), (Comparable)selector.invoke(second));
			if (result == 0) continue;
			return result;
		}
		return 0;
	}
}
