/*
 * When invoked, kind 0 hands target as a Function0 to the re-bargaining handler, and every other
 * kind hands it as a ConversationListViewModel to the refresh launcher, so the type of target must
 * match kind or the cast throws.
 */
package com.selvalin.viewModel;

import kotlin.jvm.functions.Function0;

public final class BoundViewModelAction implements Function0 {
	public final int kind;
	public final Object target;

	public BoundViewModelAction(Object object, int n) {
		this.kind = n;
		this.target = object;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				return BargainingViewModel$reBargaining$2$1.invokeAction((Function0)this.target);
			}
		}
		return ConversationListViewModel$refresh$1.launchRefreshEvent((ConversationListViewModel)this.target);
	}
}
