/*
 * Sends a four-argument lazy-list call to one of three static item functions, chosen by a fixed
 * selector. The arguments are a scope, an Integer, a Composer and an Integer.
 */
package com.selvalin.pages;

import lazy.LazyItemScope;

import runtime.Composer;

import functions.Callback2;

/** Indexed lazy-item content that forwards to a composable chosen by the selector. */
public final class ComposableSlotRouter implements Callback2 {

    public final int selector;

    public ComposableSlotRouter(int tag) {
        this.selector = tag;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        // Selector 0 goes to the ForSaleGoods sticky header and 1 to the MyBuy indexed item. Any
        // other value, negative ones included, goes to SaleOrder.
        switch (selector) {
            case 0:
                return ComposableSingletons$ForSaleGoodsKt.invokeStickyHeader((LazyItemScope) a, (Integer) b, (Composer) c, (Integer) d);
            case 1:
                return ComposableSingletons$MyBuyKt.invokeIndexedItem((LazyItemScope) a, (Integer) b, (Composer) c, (Integer) d);
            default:
                return ComposableSingletons$SaleOrderKt.invokeIndexedItem((LazyItemScope) a, (Integer) b, (Composer) c, (Integer) d);
        }
    }
}
