/*
 * Forwards a two-argument call, a Composer and an int, to one of two MainActivityKt methods
 * together with the destination and item captured at construction, with kind picking the target.
 */
package com.selvalin;

import androidx.navigation.NavDestination;

import i1.Composer;

import yd.Function2;

public final class BottomNavContentLambda implements Function2 {
    // Selects which composable lambda body this instance runs.
    public final int kind;
    public final NavDestination destination;
    public final BottomNavItem item;

    public BottomNavContentLambda(NavDestination navDestination, BottomNavItem bottomNavItem, int i) {
        this.kind = i;
        this.destination = navDestination;
        this.item = bottomNavItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer it = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 reaches StoreManage$lambda$89$lambda$87, and every other kind value falls through
        // to MyScaffold$lambda$115.
        switch (i) {
            case 0:
                return MainActivityKt.StoreManage$lambda$89$lambda$87(this.destination, this.item, it, intValue);
            default:
                return MainActivityKt.MyScaffold$lambda$115(this.destination, this.item, it, intValue);
        }
    }
}
