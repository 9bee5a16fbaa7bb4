/*
 * Captures a NavController and serves a four-argument invoke() whose arguments are an e0.e_2
 * scope, an int, an i1.o_2 and another int, in that order. Variant 0 forwards them to
 * CollectKt.stickyHeaderContent, variant 1 to FootKt.stickyHeaderContent, and any other value to
 * GoodDetailKt.stickyHeaderTopBar, always with the NavController first.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

public final class PageItemAction implements yd.r_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final NavController navController;

    public PageItemAction(NavController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both int arguments are unboxed, so a null in the second or fourth position throws
        // NullPointerException before the target is called.
        switch (this.variant) {
            case 0:
                e0.e_2 stickyHeader = (e0.e_2) obj;
                int intValue = (Integer) obj2;
                i1.o_2 composer = (i1.o_2) obj3;
                int intValue2 = (Integer) obj4;
                return CollectKt.stickyHeaderContent(this.navController, stickyHeader, intValue, composer, intValue2);
            case 1:
                e0.e_2 stickyHeader2 = (e0.e_2) obj;
                int intValue3 = (Integer) obj2;
                i1.o_2 composer2 = (i1.o_2) obj3;
                int intValue4 = (Integer) obj4;
                return FootKt.stickyHeaderContent(this.navController, stickyHeader2, intValue3, composer2, intValue4);
            default:
                e0.e_2 itemScope = (e0.e_2) obj;
                int intValue5 = (Integer) obj2;
                i1.o_2 composer3 = (i1.o_2) obj3;
                int intValue6 = (Integer) obj4;
                return GoodDetailKt.stickyHeaderTopBar(this.navController, itemScope, intValue5, composer3, intValue6);
        }
    }
}
