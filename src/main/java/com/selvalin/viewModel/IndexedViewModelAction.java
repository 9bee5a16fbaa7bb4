/*
 * A stateless Function0 whose kind picks one of eight static view-model calls, cases 0 to 6 plus a
 * fallback, and returns that call's result unchanged.
 */
package com.selvalin.viewModel;

import kotlin.jvm.functions.Function0;

public final class IndexedViewModelAction implements Function0 {
	public final int kind;

	public IndexedViewModelAction(int n) {
		this.kind = n;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				return BargainingViewModel$createBargainApi$2.returnUnitZero();
			}
			case 1: {
				return BargainingViewModel$createBargainApi$2.returnUnitOne();
			}
			case 2: {
				return BargainingViewModel.doNothing();
			}
			case 3: {
				return ConversationListViewModel.unitValue();
			}
			case 4: {
				return MsgHisViewModel.unitResult();
			}
			case 5: {
				return MsgViewModel.returnUnit();
			}
			case 6: {
				return PublishViewModel.emptyGetInfoCallback();
			}
		}
		// Reached by kind 7 and by any value outside 0 to 6, negatives included.
		return PublishViewModel.emptyFaceBodyQueryCallback();
	}
}
