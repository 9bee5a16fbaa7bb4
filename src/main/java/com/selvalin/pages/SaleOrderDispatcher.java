/*
 * Defers a call on the captured SaleOrderViewModel. caseIndex 0 runs
 * SaleOrderKt.refreshSaleOrders, any other value runs loadMoreSaleOrders, and the callee's result
 * is returned.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.SaleOrderViewModel;

public final class SaleOrderDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final SaleOrderViewModel model;

    public SaleOrderDispatcher(SaleOrderViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return SaleOrderKt.refreshSaleOrders(model);
            default:
                return SaleOrderKt.loadMoreSaleOrders(model);
        }
    }
}
