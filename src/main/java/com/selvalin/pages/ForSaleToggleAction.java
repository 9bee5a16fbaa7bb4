/*
 * Captures a MakeImageViewModel and forwards a single argument to ForSaleKt. Variant 0 unboxes it
 * as a boolean for setShowBottom, and any other variant unboxes it as an int for
 * showMakeImageState. A null or wrongly typed argument fails at the cast before the view model is
 * used.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.MakeImageViewModel;

public final class ForSaleToggleAction implements yd.l_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final MakeImageViewModel makeImageViewModel;

    public ForSaleToggleAction(MakeImageViewModel makeImageViewModel, int i) {
        this.variant = i;
        this.makeImageViewModel = makeImageViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                return ForSaleKt.setShowBottom(this.makeImageViewModel, booleanValue);
            default:
                int intValue = (Integer) obj;
                return ForSaleKt.showMakeImageState(this.makeImageViewModel, intValue);
        }
    }
}
