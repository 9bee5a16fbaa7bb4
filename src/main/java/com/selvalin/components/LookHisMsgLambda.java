/*
 * Reads one fact from a captured l0_2 list state when called with no arguments, such as the item
 * count, the visible items or whether scrolling is possible.
 */
package com.selvalin.components;

import e0.l0_2;

import kotlin.jvm.functions.Function0;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function0<X>}
 * in LookHisMsgDialogKt and LookHisMsgDialogV2Kt.
 */
public final class LookHisMsgLambda implements Function0 {
    public final int kind;
    public final l0_2 state;

    public LookHisMsgLambda(l0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Each call asks the state again rather than caching a result.
     */
    @Override
    public Object invoke() {
        // Values 0 to 3 pick specific queries; 4 and any other value ask
        // LookHisMsgDialogV2Kt.isListStateReady.
        switch (kind) {
            case 0: return LookHisMsgDialogKt$LookHisMsgContent$6$1.getLayoutItemCount(state);
            case 1: return LookHisMsgDialogKt$LookHisMsgContent$7$1.getVisibleItems(state);
            case 2: return LookHisMsgDialogV2Kt$LookHisMsgContentV2$4$1.firstVisibleIndex(state);
            case 3: return LookHisMsgDialogKt.canScrollList(state);
            case 4:
            default: return LookHisMsgDialogV2Kt.isListStateReady(state);
        }
    }
}
