/*
 * Defers one of three bargain-message handlers until invoke() is called, capturing the message,
 * the coroutine scope, both view models, the bargain type and two r1_2 values. The selector picks
 * confirmAgreePrice, onAgreeClick or showDisagreeDialog. Each handler receives the same seven
 * captured values in the same order.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import i1.r1_2;

import io.rong.imlib.model.Message;

import kotlinx.coroutines.CoroutineScope;

import yd.a_2;

public final class BargainMessageAction implements a_2 {
    /**
     * Set explicitly by the eight-argument constructor or fixed at 2 by the seven-argument one.
     * Values 0 and 1 pick named cases, and every other value reaches showDisagreeDialog.
     */
    public final int selector;
    public final Message message;
    public final CoroutineScope scope;
    public final BargainingMessageViewModel bargainingViewModel;
    public final MsgViewModel msgViewModel;
    public final BargainMessageType bargainType;
    public final r1_2 firstState;
    public final r1_2 secondState;

    public BargainMessageAction(Message message, CoroutineScope coroutineScope, BargainingMessageViewModel bargainingMessageViewModel, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, r1_2 mutableState, r1_2 mutableState2, int i) {
        this.selector = i;
        this.message = message;
        this.scope = coroutineScope;
        this.bargainingViewModel = bargainingMessageViewModel;
        this.msgViewModel = msgViewModel;
        this.bargainType = bargainMessageType;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    /**
     * Takes the same captures without a selector and hardwires 2, so an instance built through
     * this constructor always calls showDisagreeDialog when invoked.
     */
    public BargainMessageAction(Message message, CoroutineScope coroutineScope, BargainingMessageViewModel bargainingMessageViewModel, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, r1_2 mutableState, r1_2 mutableState2) {
        this.selector = 2;
        this.scope = coroutineScope;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.bargainType = bargainMessageType;
        this.msgViewModel = msgViewModel;
        this.message = message;
        this.bargainingViewModel = bargainingMessageViewModel;
    }

    @Override
    public final Object invoke() {
        // The two r1_2 values keep their constructor order in every branch, so swapping them at a
        // call site silently swaps them inside the handler as well.
        switch (this.selector) {
            case 0:
                Message message = this.message;
                CoroutineScope coroutineScope = this.scope;
                BargainingMessageViewModel bargainingMessageViewModel = this.bargainingViewModel;
                // Copying into locals in this case behaves the same as reading the fields
                // directly, as the other two cases do.
                return BargainMessageCompKt.confirmAgreePrice(message, coroutineScope, bargainingMessageViewModel, this.msgViewModel, this.bargainType, this.firstState, this.secondState);
            case 1:
                return BargainMessageCompKt.onAgreeClick(this.message, this.scope, this.bargainingViewModel, this.msgViewModel, this.bargainType, this.firstState, this.secondState);
            default:
                return BargainMessageCompKt.showDisagreeDialog(this.message, this.scope, this.bargainingViewModel, this.msgViewModel, this.bargainType, this.firstState, this.secondState);
        }
    }
}
