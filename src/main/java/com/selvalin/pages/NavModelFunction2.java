/*
 * Captures a NavController, a PublishViewModel and two ints. On invoke it passes them, with the
 * two call arguments, to ForSaleKt.showPublishScreenForSale for index 0 or to
 * PublishKt.renderPublishContent for any other index.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.viewModel.PublishViewModel;

import i1.o_2;
import yd.p_2;

public final class NavModelFunction2 implements p_2 {
    public final int caseIndex;
    /**
     * first and second are passed on unchanged and in that order, though the constructor takes
     * them only after the view model.
     */
    public final int first;
    public final int second;
    public final NavController navController;
    public final PublishViewModel viewModel;

    public NavModelFunction2(NavController navController, PublishViewModel publishViewModel, int first, int second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.viewModel = publishViewModel;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both targets take the same argument list, so the index changes only which function runs.
        // The second call argument must be a non-null Integer.
        switch(caseIndex) {
            case 0:
                return ForSaleKt.showPublishScreenForSale(this.navController, this.viewModel, this.first, this.second, (o_2) composer, ((Integer) changed).intValue());
            default:
                return PublishKt.renderPublishContent(this.navController, this.viewModel, this.first, this.second, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
