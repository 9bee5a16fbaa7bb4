/*
 * Delays one of two calls until invoke(), keeping three untyped arguments plus a p_2 view model.
 * Selector 0 calls launchMessageRefresh with a scope, a MsgViewModel, a Message and a bargain
 * type. Any other selector calls onDismissSheet with an l_2, a MakeImageViewModel, an a_2 and an
 * r1_2.
 */
package com.selvalin.components;

import androidx.lifecycle.p0_2;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import i1.r1_2;

import io.rong.imlib.model.Message;

import kotlinx.coroutines.CoroutineScope;

import yd.a_2;
import yd.l_2;

public final class DeferredMessageAction implements a_2 {
    public final int selector;
    public final Object firstArg;
    public final p0_2 viewModel;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final Object invoke() {
        // The viewModel field is typed only as p_2, so each branch casts it to the concrete view
        // model it needs. Passing the wrong one throws ClassCastException at invoke time rather
        // than at construction.
        switch (this.selector) {
            case 0:
                return BargainMessageCompKt.launchMessageRefresh((CoroutineScope) this.firstArg, (MsgViewModel) this.viewModel, (Message) this.secondArg, (BargainMessageType) this.thirdArg);
            default:
                return CustomerPopupKt.onDismissSheet((l_2) this.firstArg, (MakeImageViewModel) this.viewModel, (a_2) this.secondArg, (r1_2) this.thirdArg);
        }
    }

    public DeferredMessageAction(Object obj, p0_2 viewModel, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.firstArg = obj;
        this.viewModel = viewModel;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }
}
