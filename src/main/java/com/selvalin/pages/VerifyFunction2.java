/*
 * Binds a VerifyViewModel to one of two VerifyKt button functions and passes the two invoke
 * arguments along. FirstActionButton runs for index 0, and SecondActionButton for any other index.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.VerifyViewModel;

import i1.o_2;
import yd.p_2;

public final class VerifyFunction2 implements p_2 {
    public final int caseIndex;
    public final VerifyViewModel viewModel;

    public VerifyFunction2(VerifyViewModel verifyViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = verifyViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;
        VerifyViewModel loginViewModel = this.viewModel;
        // The second invoke argument is unboxed to int, so a null there throws
        // NullPointerException before either button function runs.
        switch(caseIndex) {
            case 0:
                return VerifyKt.FirstActionButton(loginViewModel, (o_2) composer, ((Integer) changed).intValue());
            default:
                return VerifyKt.SecondActionButton(loginViewModel, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
