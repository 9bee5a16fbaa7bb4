/*
 * Captures five values and, on each call with a Composer and an Integer, hands them to an
 * order-tab list, a product detail card or a badge menu, chosen by kind.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;

import com.selvalin.components.GoodType;
import com.selvalin.pages.GoodDetailKt;
import com.selvalin.pages.MyKt;
import com.selvalin.viewModel.DetailViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailMixedBiDispatch implements Function2 {
    public final int kind;
    /**
     * Typed Object because its real type depends on kind: a Function1 for 0, a GoodType for 1 and
     * a String otherwise.
     */
    public final Object first;
    public final int count;
    public final Object second;
    public final int extra;
    public final int flag;

    /**
     * Nothing is checked here, so a kind that does not match the stored types fails with
     * ClassCastException only when invoke runs.
     */
    public DetailMixedBiDispatch(Object first, int count, Object second, int extra, int flag,
                                 int kind) {
        this.kind = kind;
        this.first = first;
        this.count = count;
        this.second = second;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: return OrderTabsKt.orderTabsListContent((Function1) first, count, (List) second, extra, flag, (Composer) p0, (Integer) p1);
            case 1: return GoodDetailKt.productDetailCard((GoodType) first, count, (DetailViewModel) second, extra, flag, (Composer) p0, (Integer) p1);
            default: return MyKt.invokeBadgeMenu((String) first, count, extra, (Function0) second, flag, (Composer) p0, (Integer) p1);
        }
    }

    /**
     * Always sets kind 2 and takes its arguments in the badge menu's order, so the Function0 comes
     * after both ints.
     */
    public DetailMixedBiDispatch(String first, int count, int extra, Function0 second, int flag)
    {
        this.kind = 2;
        this.first = first;
        this.count = count;
        this.extra = extra;
        this.second = second;
        this.flag = flag;
    }
}
