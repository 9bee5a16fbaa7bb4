/*
 * Captures a list and a callback, and on a one-argument invoke casts the argument to e0.h0_2. It
 * passes all three to FormItemKt.imageRow for variant 0, or to GoodListKt.buildGoodsListItems for
 * any other variant, and returns that result.
 */
package com.selvalin.components;

import java.util.List;

import yd.l_2;

public final class FormItemLambda2 implements l_2 {
    // Selects which list builder this instance runs.
    public final int variant;
    public final List items;
    public final l_2 callback;

    public FormItemLambda2(int variant, List items, l_2 callback) {
        this.variant = variant;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FormItemKt.imageRow(this.items, this.callback, (e0.h0_2) obj);
            default:
                return GoodListKt.buildGoodsListItems(this.items, this.callback, (e0.h0_2) obj);
        }
    }
}
