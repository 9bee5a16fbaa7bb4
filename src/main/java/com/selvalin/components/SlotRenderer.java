/*
 * Captures a list, an index and a callback. When invoked with a composer and an integer, it passes
 * them to the good list items, description content or order tabs recompose function, chosen by
 * kind. All three targets take the same arguments in the same order, so only the kind decides the
 * target.
 */
package com.selvalin.components;

import com.selvalin.components.detail.DescContentKt;
import com.selvalin.components.detail.OrderTabsKt;

import java.util.List;

import yd.l_2;

/** Recompose callback for list-and-index composables; {@code kind} selects which one. */
public final class SlotRenderer implements yd.p_2 {
    public final int kind;
    public final int index;
    public final List items;
    public final l_2 callback;

    /**
     * Fixed at kind 0, the good list items.
     */
    public SlotRenderer(int index, List items, l_2 callback) {
        this.kind = 0;
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    /**
     * General form; kind 1 selects the description content, and any value other than 0 or 1
     * selects the order tabs.
     */
    public SlotRenderer(List items, int index, l_2 callback, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The integer is unboxed first, so it must not be null.
        int intValue = (Integer) changedArg;
        i1.o_2 composer = (i1.o_2) composerArg;
        switch (this.kind) {
            case 0:
                return GoodListKt.recomposeGoodItems(items, index, callback, composer, intValue);
            case 1:
                return DescContentKt.recomposeDescContent(items, index, callback, composer, intValue);
            // Kind 2 and any other unmatched value reach the order tabs.
            default:
                return OrderTabsKt.recomposeOrderTabs(items, index, callback, composer, intValue);
        }
    }
}
