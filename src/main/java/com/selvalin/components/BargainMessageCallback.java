/*
 * Adapts a one-argument callback into a call to onCounterResult, capturing a scope, a message, two
 * view models, the bargain type and seven r1_2 values at construction. When invoke receives its
 * argument, it casts it to BaseRes and passes it last, after the twelve captured values. There is
 * no selector, so each instance always reaches this same handler.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import i1.r1_2;

import io.rong.imlib.model.Message;

import kotlinx.coroutines.CoroutineScope;

import yd.l_2;

public final class BargainMessageCallback implements l_2 {
    public final CoroutineScope scope;
    public final Message message;
    public final BargainingMessageViewModel bargainingViewModel;
    public final MsgViewModel msgViewModel;
    public final BargainMessageType bargainType;
    public final r1_2 firstState;
    public final r1_2 secondState;
    public final r1_2 thirdState;
    public final r1_2 fourthState;
    public final r1_2 fifthState;
    public final r1_2 sixthState;
    public final r1_2 seventhState;

    /**
     * The parameters arrive in a mixed order: scope, first state, MsgViewModel, type, second
     * state, message, then the rest. This differs from the order onCounterResult takes, and the
     * field names record where each value ends up.
     */
    public BargainMessageCallback(CoroutineScope scope, r1_2 mutableState, MsgViewModel msgViewModel, BargainMessageType bargainType, r1_2 mutableState2, Message message, BargainingMessageViewModel bargainingViewModel, r1_2 mutableState3, r1_2 mutableState4, r1_2 mutableState5, r1_2 mutableState6, r1_2 mutableState7) {
        this.scope = scope;
        this.message = message;
        this.bargainingViewModel = bargainingViewModel;
        this.msgViewModel = msgViewModel;
        this.bargainType = bargainType;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
    }

    @Override
    public final Object invoke(Object result) {
        CoroutineScope coroutineScope = this.scope;
        Message message = this.message;
        BargainingMessageViewModel bargainingViewModel = this.bargainingViewModel;
        MsgViewModel msgViewModel = this.msgViewModel;
        BargainMessageType bargainType = this.bargainType;
        r1_2 firstState = this.firstState;
        r1_2 secondState = this.secondState;
        r1_2 thirdState = this.thirdState;
        r1_2 fourthState = this.fourthState;
        r1_2 fifthState = this.fifthState;
        r1_2 sixthState = this.sixthState;
        r1_2 seventhState = this.seventhState;

        return BargainMessageCompKt$BargainMessageComp$8$1$1.onCounterResult(coroutineScope, message, bargainingViewModel, msgViewModel, bargainType, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, (BaseRes) result);
    }
}
