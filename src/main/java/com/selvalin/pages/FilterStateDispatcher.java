/*
 * Pairs a FilterState with a yd.l_2 callback. When invoked with no arguments, it passes both to
 * one of four FilterKt toggle functions chosen by caseIndex: 0, 1 and 2 have their own branches,
 * and every other value reaches toggleTejiaFilter.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.FilterState;

public final class FilterStateDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final FilterState state;
    public final yd.l_2 callback;

    public FilterStateDispatcher(FilterState filterState, yd.l_2 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = filterState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return FilterKt.toggleZiyingFilter(state, callback);
            case 1:
                return FilterKt.toggleGuashouFilter(state, callback);
            case 2:
                return FilterKt.toggleGuapaiFilter(state, callback);
            default:
                return FilterKt.toggleTejiaFilter(state, callback);
        }
    }
}
