/*
 * Stores only an index and forwards it with a receiver, a Composer and an Integer to a
 * description-tab indicator, an order-tab indicator, a row renderer or a box renderer.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;

import c0.a2_2;
import c0.n_2;

import com.selvalin.pages.MyKt;

import e1.i6_2;

import kotlin.jvm.functions.Function3;

public final class DetailTripleDispatch implements Function3 {
    public final int kind;
    public final int index;

    public DetailTripleDispatch(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Kinds 0 and 1 expect an i6_2 receiver, kind 2 an a2_2, and every other kind an n_2.
        switch (kind) {
            case 0: return DescContentKt.descTabIndicator(index, (i6_2) p0, (Composer) p1, (Integer) p2);
            case 1: return OrderTabsKt.orderTabIndicator(index, (i6_2) p0, (Composer) p1, (Integer) p2);
            case 2: return MyKt.myRowContent(index, (a2_2) p0, (Composer) p1, (Integer) p2);
            default: return MyKt.myBoxContent(index, (n_2) p0, (Composer) p1, (Integer) p2);
        }
    }
}
