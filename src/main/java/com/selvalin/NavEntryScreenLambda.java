/*
 * Forwards a navigation route's scope, NavBackStackEntry, Composer and int, plus the captured
 * NavHostController, to one of ten MainActivityKt screen methods chosen by kind. Kinds 0 to 8 have
 * their own cases, and any other value renders App$lambda$95.
 */
package com.selvalin;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import i1.Composer;

import t.d_2;

import yd.Function4;

public final class NavEntryScreenLambda implements Function4 {
    // Selects which route content this instance renders.
    public final int kind;
    public final NavHostController navController;

    /**
     * Kind is stored unchecked, so any int is accepted, and values outside 0 to 8 all share the
     * default target.
     */
    public NavEntryScreenLambda(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        // The argument positions match NavEntryContentLambda's, so both classes take the same
        // four-argument layout.
        d_2 scope = (d_2) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Unboxing the fourth argument throws NullPointerException if it is null and
        // ClassCastException if it is not an Integer.
        int intValue = ((Integer) obj4).intValue();
        switch (i) {
            case 0:
                return MainActivityKt.VoteScreen$lambda$15(this.navController, scope, it, composer, intValue);
            case 1:
                return MainActivityKt.AboutUsScreen$lambda$41(this.navController, scope, it, composer, intValue);
            case 2:
                return MainActivityKt.MyGoldScreen$lambda$30(this.navController, scope, it, composer, intValue);
            case 3:
                return MainActivityKt.SendCouponScreen$lambda$42(this.navController, scope, it, composer, intValue);
            case 4:
                return MainActivityKt.AuthenticationCompanyScreen$lambda$35(this.navController, scope, it, composer, intValue);
            case 5:
                return MainActivityKt.HotRankScreen$lambda$16(this.navController, scope, it, composer, intValue);
            case 6:
                return MainActivityKt.MyAddressScreen$lambda$38(this.navController, scope, it, composer, intValue);
            case 7:
                return MainActivityKt.CollectForStoreScreen$lambda$24(this.navController, scope, it, composer, intValue);
            case 8:
                return MainActivityKt.AuthnameBusinessScreen$lambda$105(this.navController, scope, it, composer, intValue);
            // Example: kind 9 and kind -1 both reach App$lambda$95 with the same navController.
            default:
                return MainActivityKt.App$lambda$95(this.navController, scope, it, composer, intValue);
        }
    }
}
