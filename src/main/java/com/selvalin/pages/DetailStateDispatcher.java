/*
 * Binds a DetailViewModel and a CategoryPropertyState. On each three-argument invoke it hands
 * them, with the cast call arguments, to GoodDetailKt.goodPointsItem for caseIndex 0 or to
 * descTableItem for any other index.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.CategoryPropertyState;
import com.selvalin.viewModel.DetailViewModel;

public final class DetailStateDispatcher implements yd.q_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final DetailViewModel model;
    public final CategoryPropertyState state;

    public DetailStateDispatcher(DetailViewModel model, CategoryPropertyState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // All three arguments are cast and p3 is unboxed before the switch, so a wrong type or a
        // null p3 fails before either callee runs.
        int index = caseIndex;
        e0.e_2 lazyItemScope = (e0.e_2) p1;
        i1.o_2 composer = (i1.o_2) p2;
        int changed = ((Integer) p3).intValue();
        switch (index) {
            case 0:
                return GoodDetailKt.goodPointsItem(model, state, lazyItemScope, composer, changed);
            default:
                return GoodDetailKt.descTableItem(model, state, lazyItemScope, composer, changed);
        }
    }
}
