/*
 * Wraps a list and an index as a two-argument function that, when called with a Composer and an
 * Integer, forwards all four values to one of two list renderers picked by kind.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;

import com.selvalin.pages.CaseCenterKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DetailListBiDispatch implements Function2 {
    public final int kind;
    public final List items;
    public final int index;

    public DetailListBiDispatch(List items, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only kind 0 selects the table section; every other value, negatives included, reaches
        // the case list.
        switch (kind) {
            case 0: return DescTableKt.renderMyTableSection(items, index, (Composer) p0, (Integer) p1);
            default: return CaseCenterKt.caseListContent(items, index, (Composer) p0, (Integer) p1);
        }
    }
}
