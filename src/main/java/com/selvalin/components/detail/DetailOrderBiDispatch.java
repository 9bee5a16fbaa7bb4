/*
 * Bundles a one-argument callback with three ints and, when called with a Composer and an Integer,
 * renders the order tabs through one of two order-tab routines.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailOrderBiDispatch implements Function2 {
    public final int kind;
    public final Function1 action;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * The three ints go through unchanged and in the same order to either routine.
     */
    public DetailOrderBiDispatch(Function1 action, int firstValue, int secondValue, int thirdValue,
                                 int kind) {
        this.kind = kind;
        this.action = action;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only kind 0 picks OrderTabsContent2; every other value falls to OrderTabsContent.
        switch (kind) {
            case 0: return OrderTabsKt.OrderTabsContent2(action, firstValue, secondValue, thirdValue, (Composer) p0, (Integer) p1);
            default: return OrderTabsKt.OrderTabsContent(action, firstValue, secondValue, thirdValue, (Composer) p0, (Integer) p1);
        }
    }
}
