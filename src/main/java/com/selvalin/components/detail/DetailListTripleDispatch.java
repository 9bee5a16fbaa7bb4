/*
 * Holds a list and, when invoked with a receiver, a Composer and an Integer, passes them to either
 * the card-row renderer or the good-points flow-row renderer.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;

import c0.v0_2;
import c0.v_2;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class DetailListTripleDispatch implements Function3 {
    public final int kind;
    public final List items;

    public DetailListTripleDispatch(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The receiver's cast differs by branch, so the caller must supply a v_2 for kind 0 and a
        // v0_2 for any other kind.
        switch (kind) {
            case 0: return DescTableKt.renderCardRows(items, (v_2) p0, (Composer) p1, (Integer) p2);
            default: return GoodPointsKt.goodPointsFlowRowContent(items, (v0_2) p0, (Composer) p1, (Integer) p2);
        }
    }
}
