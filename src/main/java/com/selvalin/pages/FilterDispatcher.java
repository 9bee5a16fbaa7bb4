/*
 * Wraps a FilterViewModel in a no-argument yd.a_2, so that invoking it runs one of five FilterKt
 * functions on that model. caseIndex 0 to 3 each select a branch; every other index, including
 * negatives, falls through to hideSheet.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.FilterViewModel;

public final class FilterDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final FilterViewModel model;

    public FilterDispatcher(FilterViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return FilterKt.expandDropdown(model);
            case 1:
                return FilterKt.collapseDropdown(model);
            case 2:
                return FilterKt.showSheet(model);
            case 3:
                return FilterKt.refreshProducts(model);
            default:
                return FilterKt.hideSheet(model);
        }
    }
}
