/*
 * Turns a receiver and an index into a no-argument action that hands the index to the click
 * routines for description tabs, order tabs or help items, or to a nested call on the receiver.
 */
package com.selvalin.components.detail;

import com.selvalin.pages.HelpKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import w0.a0_2;

public final class DetailSupplierDispatch implements Function0 {
    public final int kind;
    /**
     * Must be a Function1 for kinds 0 to 2 and an a0_2 for any other kind; a mismatch throws when
     * the cast in invoke runs.
     */
    public final Object receiver;
    public final int index;

    public DetailSupplierDispatch(Object receiver, int index, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return DescContentKt.onDescTabClick(index, (Function1) receiver);
            case 1: return OrderTabsKt.onOrderTabClick(index, (Function1) receiver);
            case 2: return HelpKt.onHelpItemClick(index, (Function1) receiver);
            // This branch follows the receiver's f and b fields and calls d with the index.
            default: return ((a0_2) receiver).f.b.d(index);
        }
    }
}
