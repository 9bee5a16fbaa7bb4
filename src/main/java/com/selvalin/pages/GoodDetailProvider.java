/*
 * Captures the ten values that GoodDetailKt.buildDetailContent takes. When its single-argument
 * invoke runs, it forwards all of them, with p1 cast to e0.h0_2 as the last argument.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.viewModel.CategoryPropertyState;
import com.selvalin.viewModel.DetailViewModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class GoodDetailProvider implements yd.l_2 {
    public final List list;
    public final NavController controller;
    public final DetailViewModel detail;
    public final CategoryPropertyState state;
    public final CoroutineScope scope;
    public final e0.l0_2 filterState;
    public final i1.p1_2 pageState;
    public final i1.r1_2 firstCallback;
    public final i1.r1_2 secondCallback;
    public final i1.r1_2 thirdCallback;

    /**
     * The parameter order differs from the call order in invoke: state and detail are swapped, and
     * list and scope come last here while invoke passes list first and scope fifth. Any reordering
     * must keep each field mapped to the right position.
     */
    public GoodDetailProvider(NavController controller, CategoryPropertyState state, DetailViewModel detail, e0.l0_2 filterState, i1.p1_2 pageState, i1.r1_2 firstCallback, i1.r1_2 secondCallback, i1.r1_2 thirdCallback, List list, CoroutineScope scope) {
        this.list = list;
        this.controller = controller;
        this.detail = detail;
        this.state = state;
        this.scope = scope;
        this.filterState = filterState;
        this.pageState = pageState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        // thirdCallback is copied to a local and passed tenth, just before the cast p1.
        i1.r1_2 mutableState = thirdCallback;
        return GoodDetailKt.buildDetailContent(list, controller, detail, state, scope, filterState, pageState, firstCallback, secondCallback, mutableState, (e0.h0_2) p1);
    }
}
