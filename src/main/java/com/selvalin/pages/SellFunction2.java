/*
 * Wraps a supplier and a count for one of two SellKt rendering functions, chosen by index, which
 * also receive the two invoke arguments.
 */
package com.selvalin.pages;

import i1.o_2;
import yd.a_2;
import yd.p_2;

public final class SellFunction2 implements p_2 {
    public final int caseIndex;
    public final a_2 supplier;
    public final int count;

    /**
     * Arguments come as count, then index, then supplier. Swapping count and index still compiles
     * because both are int.
     */
    public SellFunction2(int count, int caseIndex, a_2 supplier) {
        this.caseIndex = caseIndex;
        this.supplier = supplier;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Index 0 renders through renderXBackComposable, and any other index through
        // renderXBackComposable2. The second argument must be a non-null Integer.
        switch(caseIndex ) {
            case 0: {
                return SellKt.renderXBackComposable(this.supplier, this.count, (o_2) composer, ((Integer) changed).intValue());
            }
            default:
                return SellKt.renderXBackComposable2(this.supplier, this.count, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
