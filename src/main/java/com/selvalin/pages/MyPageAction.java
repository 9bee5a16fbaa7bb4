/*
 * Captures a Context. On invoke() it casts the arguments to i1.o_2 and an unboxed int, passes them
 * after the Context to MyKt.rentOrderSection for variant 0 or to MyKt.acceptedOrderSection for any
 * other variant, and returns the target's result.
 */
package com.selvalin.pages;

import android.content.Context;

public final class MyPageAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final Context context;

    public MyPageAction(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return MyKt.rentOrderSection(this.context, composer, intValue);
            default:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return MyKt.acceptedOrderSection(this.context, composer2, intValue2);
        }
    }
}
