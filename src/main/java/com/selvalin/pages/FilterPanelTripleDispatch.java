/*
 * Captures four values and, on a call with a third value, a Composer and an Integer, renders
 * either a conversation send field or a filter panel, chosen by kind.
 */
package com.selvalin.pages;

import androidx.compose.runtime.Composer;

import com.selvalin.viewModel.FilterViewModel;

import g3.b_2;

import i1.r1_2;
import i1.z3_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class FilterPanelTripleDispatch implements Function3 {
    public final int kind;
    /**
     * These four fields are Object because each constructor stores different types in them, and
     * their names match only what kind 1 stores.
     */
    public final Object viewModel;
    public final Object navigator;
    public final Object scope;
    public final Object state;

    /**
     * Fixes kind 0; its first argument is a Function2 even though it lands in viewModel, and the
     * stored order matches the send-field call.
     */
    public FilterPanelTripleDispatch(Function2 viewModel, l3.l0_2 scope,
                                     Function2 navigator, b_2 state) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.scope = scope;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: return ConversationKt.invokeSendField((Function2) viewModel, (l3.l0_2) scope, (Function2) navigator, (b_2) state, (Function2) p0, (Composer) p1, (Integer) p2);
            default: return FilterKt.filterPanelContent((FilterViewModel) viewModel, (z3_2) navigator, (CoroutineScope) scope, (e0.l0_2) state, (c0.v_2) p0, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Fixes kind 1 for the filter panel, whose first invoke argument must then be a c0.v_2.
     */
    public FilterPanelTripleDispatch(FilterViewModel viewModel, r1_2 navigator,
                                     CoroutineScope scope, e0.l0_2 state)
    {
        this.kind = 1;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.scope = scope;
        this.state = state;
    }
}
