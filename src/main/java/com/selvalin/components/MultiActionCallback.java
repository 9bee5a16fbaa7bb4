/*
 * Pairs a captured target and state with the single argument passed at call time. It forwards all
 * three to the filter bar, image browser or search bar handler, chosen by kind.
 */
package com.selvalin.components;

import android.content.Context;

import com.selvalin.viewModel.ConversationListState;

import yd.l_2;

/** One-argument callback; {@code kind} selects the filter bar, image browser or search bar handler. */
public final class MultiActionCallback implements l_2 {
    public final int kind;
    public final Object state;
    /**
     * Declared as jd.d_2, then cast in invoke to l_2 for kinds 0 and 2 or to yd.a_2 for kind 1.
     */
    public final jd.d_2 target;

    public MultiActionCallback(jd.d_2 target, Object state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    /**
     * The argument is a keyword String for kind 0, a Context for kind 1 and an l0.e1_2 for any
     * other kind.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ConversationFilterBarKt.onKeywordsSubmit((l_2) this.target, (ConversationListState) this.state, (String) value);
            case 1:
                return ImageBrowserScreenKt.onContextReady((yd.a_2) this.target, (i1.r1_2) this.state, (Context) value);
            default:
                return SearchBarKt.onKeyboardAction((l_2) this.target, (i1.r1_2) this.state, (l0.e1_2) value);
        }
    }
}
