/*
 * Captures a MsgViewModel and one state holder. invoke() casts the three arguments to c0.v_2,
 * i1.o_2 and an unboxed int, then forwards them after the captured values to
 * ConversationKt.chatScreenMessageRow for variant 0 or to chatScreenDropdownMenu for any other
 * variant.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.MsgViewModel;

import i1.z3_2;

public final class ConversationItemAction implements yd.q_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final z3_2 state;
    public final MsgViewModel msgViewModel;

    /**
     * The argument order differs from the call order: the state holder comes last here but first
     * in both forwarded calls.
     */
    public ConversationItemAction(int i, MsgViewModel msgViewModel, i1.r1_2 mutableState) {
        this.variant = i;
        this.state = mutableState;
        this.msgViewModel = msgViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                c0.v_2 columnScope = (c0.v_2) obj;
                i1.o_2 composer = (i1.o_2) obj2;
                int intValue = (Integer) obj3;
                return ConversationKt.chatScreenMessageRow(this.state, this.msgViewModel, columnScope, composer, intValue);
            default:
                c0.v_2 columnScope2 = (c0.v_2) obj;
                i1.o_2 composer2 = (i1.o_2) obj2;
                int intValue2 = (Integer) obj3;
                return ConversationKt.chatScreenDropdownMenu(this.state, this.msgViewModel, columnScope2, composer2, intValue2);
        }
    }
}
