/*
 * Dispatches a composable call, a Composer plus an int, to one of thirty component or page methods
 * spread across many classes, chosen by kind, with the stored flags value passed first. Every
 * target takes the same flags, Composer and int arguments, so one class covers all of them. Kinds
 * 0 to 28 have explicit cases, and everything else reaches MyPocketScreen$lambda$9.
 */
package com.selvalin;

import com.selvalin.components.AcIconListKt;
import com.selvalin.components.CouponListHeaderKt;
import com.selvalin.components.CustomerPopupKt;
import com.selvalin.components.FormItemKt;
import com.selvalin.components.GoodListKt;
import com.selvalin.components.GreetingForHourKt;
import com.selvalin.components.KanConventionKt;
import com.selvalin.components.MyBuyOrderCardKt;
import com.selvalin.components.StickerPickerKt;
import com.selvalin.components.detail.DescContentKt;
import com.selvalin.components.detail.GoodPointsKt;
import com.selvalin.components.detail.MyGoldTagKt;
import com.selvalin.components.detail.OrderTabsKt;
import com.selvalin.pages.AmountPaidKt;
import com.selvalin.pages.AppUpgradeKt;
import com.selvalin.pages.AuthenticationKt;
import com.selvalin.pages.AuthnameKt;
import com.selvalin.pages.ConversationKt;
import com.selvalin.pages.CouponListKt;
import com.selvalin.pages.FilterKt;
import com.selvalin.pages.ForSaleKt;

import i1.Composer;

import yd.Function2;

/**
 * Holds only two ints and captures no object references.
 */
public final class RouteContentDispatcher implements Function2 {
    // Selects which composable lambda body this instance runs.
    public final int kind;
    /**
     * Handed unchanged as the first argument of whichever method kind selects.
     */
    public final int flags;

    /**
     * Argument order is reversed relative to storage: the first int becomes flags and the second
     * becomes kind. For example, new RouteContentDispatcher(5, 2) runs
     * MyScaffoldContent$lambda$127 with flags 5.
     */
    public RouteContentDispatcher(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Unboxing comes before the Composer cast, so a null second argument fails first with
        // NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        Composer it = (Composer) obj;
        // Kinds 0 to 2 target location and scaffold methods in this package, 3 to 19 target
        // classes under com.selvalin.components, and 20 onward, including default, target
        // com.selvalin.pages classes.
        switch (i) {
            case 0:
                return CurrentLocationScreenKt.CurrentLocationScreen$lambda$10(this.flags, it, intValue);
            case 1:
                return LocationPermissionsScreenKt.LocationPermissionsScreen$lambda$3(this.flags, it, intValue);
            case 2:
                return MainActivityKt.MyScaffoldContent$lambda$127(this.flags, it, intValue);
            case 3:
                return AcIconListKt.AcIconList$lambda$28(this.flags, it, intValue);
            case 4:
                return CouponListHeaderKt.CouponListHeader$lambda$2(this.flags, it, intValue);
            case 5:
                return CustomerPopupKt.CustomerPopup$lambda$2(this.flags, it, intValue);
            // Kinds 5, 6 and 7 all call into CustomerPopupKt, and kinds 10 to 12 call into
            // GreetingForHourKt, so one class can appear under several kinds.
            case 6:
                return CustomerPopupKt.CustomerIcon$lambda$7(this.flags, it, intValue);
            case 7:
                return CustomerPopupKt.BtnLink$lambda$15(this.flags, it, intValue);
            case 8:
                return FormItemKt.FormItem$lambda$2(this.flags, it, intValue);
            case 9:
                return GoodListKt.GoodList$lambda$7(this.flags, it, intValue);
            case 10:
                return GreetingForHourKt.GreetingForHour$lambda$5(this.flags, it, intValue);
            case 11:
                return GreetingForHourKt.GoodImg$lambda$20(this.flags, it, intValue);
            case 12:
                return GreetingForHourKt.FootWelfare$lambda$29(this.flags, it, intValue);
            case 13:
                return KanConventionKt.KanConvention$lambda$3(this.flags, it, intValue);
            case 14:
                return MyBuyOrderCardKt.MyBuyOrderCard$lambda$12(this.flags, it, intValue);
            case 15:
                return StickerPickerKt.StickerPicker$lambda$15(this.flags, it, intValue);
            case 16:
                return DescContentKt.DescContent$lambda$3(this.flags, it, intValue);
            case 17:
                return GoodPointsKt.GoodPoints$lambda$10(this.flags, it, intValue);
            case 18:
                return MyGoldTagKt.MyGoldTipsModal$lambda$14(this.flags, it, intValue);
            case 19:
                return OrderTabsKt.OrderTabs$lambda$16(this.flags, it, intValue);
            // Kinds 20 and 21 both use AmountPaidKt but reach differently named screens,
            // BuyDiscountItemScreen and ChatOfBuyScreen.
            case 20:
                return AmountPaidKt.BuyDiscountItemScreen$lambda$28(this.flags, it, intValue);
            case 21:
                return AmountPaidKt.ChatOfBuyScreen$lambda$21(this.flags, it, intValue);
            case 22:
                return AppUpgradeKt.AppUpgrade$lambda$4(this.flags, it, intValue);
            case 23:
                return AuthenticationKt.AuthenticationScreen$lambda$5(this.flags, it, intValue);
            case 24:
                return AuthnameKt.AuthnameBusinessScreen$lambda$62(this.flags, it, intValue);
            case 25:
                return ConversationKt.ChatFor$lambda$71(this.flags, it, intValue);
            case 26:
                return CouponListKt.CouponListScreen$lambda$2(this.flags, it, intValue);
            case 27:
                return FilterKt.FilterScreen$lambda$21(this.flags, it, intValue);
            case 28:
                return ForSaleKt.ForSaleScreen$lambda$2(this.flags, it, intValue);
            // Default covers kind 29 and any value outside 0 to 28, including negatives.
            default:
                return ForSaleKt.MyPocketScreen$lambda$9(this.flags, it, intValue);
        }
    }
}
