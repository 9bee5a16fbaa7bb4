/*
 * Carries a timestamp, a view model and a conversation id so that a list passed in later reaches a
 * quick-reply handler: kind 0 goes to MsgHisViewModel.quickReplyCallback and every other kind to
 * MsgViewModel.sendGroupQuickAnswer.
 */
package com.selvalin.viewModel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MsgListMapper implements Function1 {
	public final int kind;
	public final long timestamp;
	/**
	 * Held as ViewModel, and invoke casts it to MsgHisViewModel for kind 0 and to MsgViewModel
	 * otherwise.
	 */
	public final ViewModel viewModel;
	public final String conversationId;

	public MsgListMapper(long timestamp, ViewModel viewModel, String conversationId, int n) {
		this.kind = n;
		this.timestamp = timestamp;
		this.viewModel = viewModel;
		this.conversationId = conversationId;
	}

	@Override
	public final Object invoke(Object object) {
		switch (this.kind) {
			case 0: {
				return MsgHisViewModel.quickReplyCallback(this.timestamp, (MsgHisViewModel)this.viewModel, this.conversationId, (List)object);
			}
		}
		return MsgViewModel.sendGroupQuickAnswer(this.timestamp, (MsgViewModel)this.viewModel, this.conversationId, (List)object);
	}
}
