/*
 * Maps one argument through a static MsgHisViewModel, MsgViewModel or bargaining handler picked by
 * kind and returns that handler's result.
 */
package com.selvalin.viewModel;

import com.selvalin.components.SendResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedViewModelMapper implements Function1 {
	public final int kind;

	public IndexedViewModelMapper(int n) {
		this.kind = n;
	}

	@Override
	public final Object invoke(Object object) {
		// The argument must match the kind: Boolean for 0, Integer for 1 and 5, SendResult for 2
		// and 4, and List for 3 and the fallback; a mismatch throws ClassCastException.
		switch (this.kind) {
			case 0: {
				return BargainingViewModel$showPop$1$1.toUnit((Boolean)object);
			}
			case 1: {
				return MsgHisViewModel.ignoreBargainBuyResult((Integer)object);
			}
			case 2: {
				return MsgHisViewModel.ignoreSendResult((SendResult)object);
			}
			case 3: {
				return MsgHisViewModel.ignoreQuickMessageList((List)object);
			}
			case 4: {
				return MsgViewModel.ignoreSendResult((SendResult)object);
			}
			case 5: {
				return MsgViewModel.ignoreBargainBuyResult((Integer)object);
			}
		}
		return MsgViewModel.ignoreQuickMessageList((List)object);
	}
}
