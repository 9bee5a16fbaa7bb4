/*
 * Wraps one of two list-building bodies in a single-argument callable. invoke() casts its argument
 * to e0.h0_2 and hands it, after the captured NavController and two state holders, to
 * CollectKt.collectListContent for variant 0 or to FootKt.buildFootList for any other variant.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import i1.z3_2;

public final class CollectFootAction implements yd.l_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final NavController navController;
    public final z3_2 state;
    public final z3_2 otherState;

    /**
     * The i1.r1_2 arguments are stored in z3_2 fields, so r1_2 must be assignable to z3_2. The
     * last argument picks the body.
     */
    public CollectFootAction(NavController navController, i1.r1_2 mutableState, i1.r1_2 mutableState2, int i) {
        this.variant = i;
        this.navController = navController;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                e0.h0_2 listScope = (e0.h0_2) obj;
                return CollectKt.collectListContent(this.navController, this.state, this.otherState, listScope);
            default:
                e0.h0_2 listScope2 = (e0.h0_2) obj;
                return FootKt.buildFootList(this.navController, this.state, this.otherState, listScope2);
        }
    }
}
