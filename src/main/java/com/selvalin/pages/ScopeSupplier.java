/*
 * Binds a CoroutineScope, a v1_2 value, a PaymentMethodMessage and a Context to one of two
 * ConversationKt payment actions, which runs again on each invoke.
 */
package com.selvalin.pages;

import android.content.Context;

import com.selvalin.components.msgComp.PaymentMethodMessage;

import kotlinx.coroutines.CoroutineScope;
import w2.v1_2;
import yd.a_2;

public final class ScopeSupplier implements a_2 {
    public final int caseIndex;
    public final Context context;
    public final CoroutineScope scope;
    public final v1_2 state;
    public final PaymentMethodMessage paymentMessage;

    /**
     * The Context is accepted last, after the message, which is the same position both targets
     * give it.
     */
    public ScopeSupplier(CoroutineScope coroutineScope, v1_2 state, PaymentMethodMessage paymentMethodMessage, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = coroutineScope;
        this.state = state;
        this.paymentMessage = paymentMethodMessage;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs paymentMethodMessagePay, and any other index runs
        // launchPaymentMessageAction. Both receive the same four values in the same order, so one
        // set of captures serves either action.
        switch(caseIndex) {
            case 0:
                return ConversationKt.paymentMethodMessagePay(this.scope, this.state, this.paymentMessage, this.context);
            default:
                return ConversationKt.launchPaymentMessageAction(this.scope, this.state, this.paymentMessage, this.context);
        }
    }
}
