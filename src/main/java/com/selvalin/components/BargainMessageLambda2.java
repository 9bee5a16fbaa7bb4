/*
 * Captures a message, its coroutine scope, two view models, a bargain message type and four
 * i1.r1_2 values. When invoke() is called with no arguments, it replays them into one of two
 * static BargainMessageCompKt functions and returns that function's result. The constructor fixes
 * which function runs. Both constructors take the same nine values in different orders: one sets
 * variant 0 and the other sets variant 1.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import io.rong.imlib.model.Message;

import kotlinx.coroutines.CoroutineScope;

public final class BargainMessageLambda2 implements yd.a_2 {
    // Selects which bargain handler this instance runs.
    public final int variant;
    public final Message message;
    public final CoroutineScope coroutineScope;
    public final BargainingMessageViewModel bargainingMessageViewModel;
    public final MsgViewModel msgViewModel;
    public final BargainMessageType bargainMessageType;
    /**
     * The four states are forwarded by position, first to fourth. Swapping two of them at
     * construction swaps the slots the target function receives them in.
     */
    public final i1.r1_2 firstState;
    public final i1.r1_2 secondState;
    public final i1.r1_2 thirdState;
    public final i1.r1_2 fourthState;

    /**
     * Taking the coroutine scope first selects this constructor, which sets variant 0 so that
     * invoke() runs InitBargainHandlers$lambda9.
     */
    public BargainMessageLambda2(CoroutineScope coroutineScope, i1.r1_2 firstState, i1.r1_2 secondState, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, Message message, BargainingMessageViewModel bargainingMessageViewModel, i1.r1_2 thirdState, i1.r1_2 fourthState) {
        this.variant = 0;
        this.coroutineScope = coroutineScope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.msgViewModel = msgViewModel;
        this.bargainMessageType = bargainMessageType;
        this.message = message;
        this.bargainingMessageViewModel = bargainingMessageViewModel;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BargainMessageCompKt.InitBargainHandlers$lambda9(this.message, this.coroutineScope, this.bargainingMessageViewModel, this.msgViewModel, this.bargainMessageType, this.firstState, this.secondState, this.thirdState, this.fourthState);
            // Reached for variant 1. The constructors set only 0 or 1, and variant is final.
            default:
                return BargainMessageCompKt.ActionRow$lambda36(this.message, this.coroutineScope, this.bargainingMessageViewModel, this.msgViewModel, this.bargainMessageType, this.firstState, this.secondState, this.thirdState, this.fourthState);
        }
    }

    /**
     * Taking the message first selects this constructor, which sets variant 1 so that invoke()
     * falls to the default branch and runs ActionRow$lambda36.
     */
    public BargainMessageLambda2(Message message, CoroutineScope coroutineScope, BargainingMessageViewModel bargainingMessageViewModel, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, i1.r1_2 firstState, i1.r1_2 secondState, i1.r1_2 thirdState, i1.r1_2 fourthState) {
        this.variant = 1;
        this.message = message;
        this.coroutineScope = coroutineScope;
        this.bargainingMessageViewModel = bargainingMessageViewModel;
        this.msgViewModel = msgViewModel;
        this.bargainMessageType = bargainMessageType;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }
}
