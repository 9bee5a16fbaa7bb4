/*
 * Renders navigation route content. Each instance captures a NavHostController and a kind, and
 * invoke forwards the scope, NavBackStackEntry, Composer and int it receives to one of thirty
 * MainActivityKt route methods. The same navController reaches whichever method kind selects.
 * Kinds 0 through 28 map to named cases, and every other value maps to
 * CategoryDetailScreen$lambda$71.
 */
package com.selvalin;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import i1.Composer;

import t.d_2;

import yd.Function4;

/**
 * Shares its invoke signature with NavEntryScreenLambda, but the kind tables differ: kind 0 here
 * renders CategoryScreen$lambda$73, while there it renders VoteScreen$lambda$15.
 */
public final class NavEntryContentLambda implements Function4 {
    // Selects which route content this instance renders.
    public final int kind;
    /**
     * Shared by every target and passed unchanged as each method's first argument.
     */
    public final NavHostController navController;

    /**
     * No range check is made on kind here, so an out-of-range value is accepted and later handled
     * by the default branch.
     */
    public NavEntryContentLambda(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        // The four arguments are cast in fixed positions: scope first, back stack entry second,
        // composer third and boxed int fourth. A caller passing them in another order gets a
        // ClassCastException.
        d_2 scope = (d_2) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Unboxing throws NullPointerException when the fourth argument is null.
        int intValue = ((Integer) obj4).intValue();
        // Case numbers are not grouped by screen name, and each kind is a fixed key, so inserting
        // or renumbering a case changes what existing kind values render.
        switch (i) {
            case 0:
                // Example: kind 0 renders CategoryScreen$lambda$73, while kind 29, or 42, reaches
                // CategoryDetailScreen$lambda$71 through the default branch.
                return MainActivityKt.CategoryScreen$lambda$73(this.navController, scope, it, composer, intValue);
            case 1:
                return MainActivityKt.StoreManage$lambda$30(this.navController, scope, it, composer, intValue);
            case 2:
                return MainActivityKt.FilterScreen$lambda$82(this.navController, scope, it, composer, intValue);
            case 3:
                return MainActivityKt.MapScreen$lambda$21(this.navController, scope, it, composer, intValue);
            case 4:
                return MainActivityKt.StickerPickerScreen$lambda$32(this.navController, scope, it, composer, intValue);
            case 5:
                return MainActivityKt.BusinessChatOfScreen$lambda$113(this.navController, scope, it, composer, intValue);
            case 6:
                return MainActivityKt.ForSaleScreen$lambda$154(this.navController, scope, it, composer, intValue);
            case 7:
                return MainActivityKt.AroundScreen$lambda$78(this.navController, scope, it, composer, intValue);
            case 8:
                return MainActivityKt.WebScreen$lambda$60(this.navController, scope, it, composer, intValue);
            case 9:
                return MainActivityKt.GoodDetailScreen$lambda$55(this.navController, scope, it, composer, intValue);
            case 10:
                return MainActivityKt.Location$lambda$45(this.navController, scope, it, composer, intValue);
            case 11:
                return MainActivityKt.LatelyScreen$lambda$93(this.navController, scope, it, composer, intValue);
            case 12:
                return MainActivityKt.AgreeScreen$lambda$133(this.navController, scope, it, composer, intValue);
            case 13:
                return MainActivityKt.VoteScreen$lambda$36(this.navController, scope, it, composer, intValue);
            case 14:
                return MainActivityKt.MyCouponDetailScreen$lambda$85(this.navController, scope, it, composer, intValue);
            case 15:
                return MainActivityKt.SearchScreen$lambda$123(this.navController, scope, it, composer, intValue);
            case 16:
                return MainActivityKt.VoteDetailScreen$lambda$16(this.navController, scope, it, composer, intValue);
            case 17:
                return MainActivityKt.ForSaleDetailScreen$lambda$11(this.navController, scope, it, composer, intValue);
            case 18:
                return MainActivityKt.DefaultScreen$lambda$50(this.navController, scope, it, composer, intValue);
            case 19:
                return MainActivityKt.DiscountScreen$lambda$123(this.navController, scope, it, composer, intValue);
            case 20:
                return MainActivityKt.SaleScreen$lambda$103(this.navController, scope, it, composer, intValue);
            case 21:
                return MainActivityKt.PopularScreen$lambda$72(this.navController, scope, it, composer, intValue);
            case 22:
                return MainActivityKt.EditFormScreen$lambda$143(this.navController, scope, it, composer, intValue);
            case 23:
                return MainActivityKt.SaveWinningNumScreen$lambda$144(this.navController, scope, it, composer, intValue);
            case 24:
                return MainActivityKt.AllTransportsScreen$lambda$17(this.navController, scope, it, composer, intValue);
            case 25:
                return MainActivityKt.SearchInScreen$lambda$44(this.navController, scope, it, composer, intValue);
            case 26:
                return MainActivityKt.FilterSearchScreen$lambda$89(this.navController, scope, it, composer, intValue);
            case 27:
                return MainActivityKt.GoodInfoScreen$lambda$130(this.navController, scope, it, composer, intValue);
            case 28:
                return MainActivityKt.RouteEntryScreen$lambda$0(this.navController, scope, it, composer, intValue);
            // Default also absorbs negative kinds.
            default:
                return MainActivityKt.CategoryDetailScreen$lambda$71(this.navController, scope, it, composer, intValue);
        }
    }
}
