/*
 * Captures a tab list, a callback, an index and a t_2 state, and when given an h0_2 builds either
 * order-tab items or order-tab row items from them.
 */
package com.selvalin.components.detail;

import e0.h0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import t1.t_2;

public final class DetailTabsFunction implements Function1 {
    public final int kind;
    public final List items;
    public final Function1 action;
    public final int index;
    public final t_2 state;

    public DetailTabsFunction(List items, Function1 action, int index, t_2 state,
                              int kind)
    {
        this.kind = kind;
        this.items = items;
        this.action = action;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // All four captured values pass through unchanged; only the target routine differs between
        // kind 0 and the rest.
        switch (kind) {
            case 0: return OrderTabsKt.orderTabItems(items, action, index, state, (h0_2) p0);
            default: return OrderTabsKt.orderTabRowItems(items, action, index, state, (h0_2) p0);
        }
    }
}
