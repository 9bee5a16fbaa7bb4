/*
 * Binds a VerifyViewModel to one of two VerifyKt actions run on invoke: clearLoginState for index
 * 0 and resetLoginStateAction for any other index.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.VerifyViewModel;

import yd.a_2;

public final class VerifySupplier implements a_2 {
    public final int caseIndex;
    public final VerifyViewModel viewModel;

    public VerifySupplier(VerifyViewModel verifyViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = verifyViewModel;
    }

    @Override
    public final Object invoke() {
        // The captured view model is passed unchanged, and the action's result is returned as is.
        switch(caseIndex) {
            case 0:
                return VerifyKt.clearLoginState(this.viewModel);
            default:
                return VerifyKt.resetLoginStateAction(this.viewModel);
        }
    }
}
