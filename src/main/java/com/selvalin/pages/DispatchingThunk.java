package com.selvalin.pages;

import runtime.MutableState;

import functions.Function0;

/** Zero-argument callback that forwards the captured callback and state to a page function chosen by the selector. */
public final class DispatchingThunk implements Function0 {

    public final int selector;

    public final Function0 source;

    public final MutableState state;

    public DispatchingThunk(Function0 source, MutableState state, int tag) {
        this.selector = tag;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs the for-sale handler. Every other value, negatives included, runs the
        // publish dialog handler with the same source and state.
        switch (selector) {
            case 0:
                return ForSaleKt.dismissAndInvoke(source, state);
            default:
                return PublishKt.dismissPublishDialog(source, state);
        }
    }
}
