/*
 * Captures a float, an a2.j_2 controller, a coroutine scope, a list state and two state holders.
 * On every invoke() it forwards them, with the caller's i1.o_2 and unboxed int, to
 * ConversationKt.chatScreenInputRow; there is no variant, so it always runs that one body.
 */
package com.selvalin.pages;

import a2.j_2;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationStateAction implements yd.p_2 {
    public final float value;
    public final j_2 controller;
    public final CoroutineScope coroutineScope;
    public final e0.l0_2 listState;
    public final i1.r1_2 state;
    public final i1.r1_2 otherState;

    /**
     * listState is the last constructor argument but the fourth value passed to
     * chatScreenInputRow, ahead of the two state holders.
     */
    public ConversationStateAction(float f, j_2 controller, CoroutineScope coroutineScope, i1.r1_2 mutableState, i1.r1_2 mutableState2, e0.l0_2 listState) {
        this.value = f;
        this.controller = controller;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.o_2 composer = (i1.o_2) obj;
        int intValue = (Integer) obj2;
        return ConversationKt.chatScreenInputRow(this.value, this.controller, this.coroutineScope, this.listState, this.state, this.otherState, composer, intValue);
    }
}
