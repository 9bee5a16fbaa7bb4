/*
 * Runs a no-argument action on one captured target, where the index decides both the action and
 * the type the target must have. Most branches pass a page view model to a refresh or load
 * function. The result of that function is handed back unchanged.
 */
package com.selvalin.pages;

import com.selvalin.components.msgComp.ContractMessage;
import com.selvalin.viewModel.CollectViewModel;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.FootViewModel;
import com.selvalin.viewModel.GoodsViewModel;
import com.selvalin.viewModel.InfoViewModel;
import com.selvalin.viewModel.MyBuyViewModel;
import com.selvalin.viewModel.RecycleMerchantModel;

import t1.t_2;
import yd.a_2;

public final class ViewModelSupplier implements a_2 {
    public final int caseIndex;
    /**
     * Typed as Object and cast only inside invoke. A target that does not match its index
     * therefore fails with ClassCastException when the action first runs, not when the instance is
     * built.
     */
    public final Object target;

    public ViewModelSupplier(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Index 0 expects a t_2, 1 a CollectViewModel, 2 a ContractMessage, 3 a FootViewModel, 4 a
        // DetailViewModel, 5 a GoodsViewModel, 6 a MyBuyViewModel and 7 an InfoViewModel. Any
        // other index expects a RecycleMerchantModel.
        switch(caseIndex) {
            case 0:
                return FilterKt$FilterModalContent$2$3$2$3$1.selectedCategories((t_2)this.target);
            case 1:
                return CollectKt.refreshProducts((CollectViewModel)this.target);
            case 2:
                return ConversationKt.contractMessageItem((ContractMessage)this.target);
            case 3:
                return FootKt.refresh((FootViewModel)this.target);
            case 4:
                return GoodDetailKt.toggleCollect((DetailViewModel)this.target);
            case 5:
                return GoodsKt.refreshGoods((GoodsViewModel)this.target);
            case 6:
                return MyBuyKt.refreshOrders((MyBuyViewModel)this.target);
            case 7:
                return MyKt.refreshData((InfoViewModel)this.target);
            default:
                return RecycleMsgServiceKt.loadCooperativeValuePage((RecycleMerchantModel)this.target);
        }
    }
}
