/*
 * Captures a NavController, a CouponViewModel and the changed and defaultFlags words. On a
 * two-argument invoke, it passes them with the composer and the unboxed second argument to
 * CaseBoxKt.CaseBoxContent for variant 0, or to UserCardKt.recomposeUserCard for any other value.
 * Both targets receive the captured values unchanged and in the same order, and the callee's
 * result is returned.
 */
package com.selvalin.components;

import androidx.navigation.NavController;

import com.selvalin.viewModel.CouponViewModel;

public final class CouponCaseLambda implements yd.p_2 {
    // Selects which composable body this instance restarts.
    public final int variant;
    public final NavController navController;
    public final CouponViewModel couponViewModel;
    public final int changed;
    public final int defaultFlags;

    public CouponCaseLambda(NavController navController, CouponViewModel couponViewModel, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.couponViewModel = couponViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                // Auto-unboxing throws NullPointerException if the second argument is null; the
                // default branch does the same.
                int intValue = (Integer) obj2;
                return CaseBoxKt.CaseBoxContent(this.navController, this.couponViewModel, this.changed, this.defaultFlags, composer, intValue);
            default:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return UserCardKt.recomposeUserCard(this.navController, this.couponViewModel, this.changed, this.defaultFlags, composer2, intValue2);
        }
    }
}
