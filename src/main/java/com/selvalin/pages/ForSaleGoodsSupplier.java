/*
 * Binds a ForSaleGoodsViewModel to one of two ForSaleGoodsKt actions: refreshGoods for index 0 and
 * loadMoreGoods for any other index. A screen can hold both actions as separate instances.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.ForSaleGoodsViewModel;

import yd.a_2;

public final class ForSaleGoodsSupplier implements a_2 {
    public final int caseIndex;
    public final ForSaleGoodsViewModel viewModel;

    public ForSaleGoodsSupplier(ForSaleGoodsViewModel forSaleGoodsViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = forSaleGoodsViewModel;
    }

    @Override
    public final Object invoke() {
        // The result of the chosen action is returned to the caller unchanged.
        switch(caseIndex) {
            case 0:
                return ForSaleGoodsKt.refreshGoods(this.viewModel);
            default:
                return ForSaleGoodsKt.loadMoreGoods(this.viewModel);
        }
    }
}
