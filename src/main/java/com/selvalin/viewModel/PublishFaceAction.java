/*
 * Holds a PublishViewModel, a Context and a callback, and when invoked passes all three to one of
 * two static face-check continuations: kind 0 runs the validation-step-2 finish, and every other
 * kind runs the get-info finish.
 */
package com.selvalin.viewModel;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PublishFaceAction implements Function0 {
	public final int kind;
	public final PublishViewModel model;
	public final Context context;
	public final Function0 callback;

	/**
	 * The kind selector n comes last among the parameters but is stored first, in kind.
	 */
	public PublishFaceAction(PublishViewModel publishViewModel, Context context, Function0 callback, int n) {
		this.kind = n;
		this.model = publishViewModel;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				return PublishViewModel$startFace$1$onLoginSuccess$1.onFinishValidationStep2(this.model, this.context, this.callback);
			}
		}
		return PublishViewModel$startFace$1$onLoginSuccess$1.onFinishGetInfo(this.model, this.context, this.callback);
	}
}
