/*
 * Wraps a NavHostController in a one-argument callback. Kind 0 passes a NavGraphBuilder to
 * App$lambda$63$lambda$62, and any other kind passes a NavOptionsBuilder to
 * BottomNav$lambda$113$lambda$112.
 */
package com.selvalin;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import yd.Function1;

public final class NavGraphLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final NavHostController navController;

    public NavGraphLambda(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must match the kind's builder type, or the cast throws
                // ClassCastException.
                return MainActivityKt.App$lambda$63$lambda$62(this.navController, (NavGraphBuilder) obj);
            default:
                return MainActivityKt.BottomNav$lambda$113$lambda$112(this.navController, (NavOptionsBuilder) obj);
        }
    }
}
