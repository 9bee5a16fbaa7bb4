/*
 * Lets thirty single-argument callbacks share one Function1 type: the selector fixed at
 * construction picks which static page function gets the argument, and that function's result is
 * returned. The argument type differs by case: String for text changes, Integer for selections,
 * Context for building a view, navigation builders for pop-up options, and FormValue for label
 * formatting. Each instance must therefore be called with the type its case expects.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import com.selvalin.components.FormValue;

import functions.Function1;

/** One-argument callback that forwards its argument to a page function chosen by the selector. */
public final class NavigationRouteLambda implements Function1 {

    public final int selector;

    /**
     * The tag is not validated here, so any value outside 0 to 28 silently becomes the default
     * formatter.
     */
    public NavigationRouteLambda(int tag) {
        this.selector = tag;
    }

    @Override
    public final Object invoke(Object a) {
        // Only the chosen branch performs a cast, so a wrong argument type fails with
        // ClassCastException at call time. A null argument passes the cast and reaches the target.
        switch (selector) {
            case 0:
                return ForSaleKt.onKeywordChange((String) a);
            case 1:
                return GoodDetailKt.onImageSelected((Integer) a);
            case 2:
                return HelpKt.createHelpView((Context) a);
            case 3:
                // Cases 3, 5 and 6 take navigation builder objects rather than user input, and
                // whatever the target returns is passed back.
                return LoginKt.setPopUpInclusive((PopUpToBuilder) a);
            case 4:
                return LoginKt.onTabSelected((Integer) a);
            case 5:
                return LoginKt.configurePopUpTo((NavOptionsBuilder) a);
            case 6:
                return MyKt.configureNavOptions((NavOptionsBuilder) a);
            case 7:
                return PublishKt.onTitleChange((String) a);
            case 8:
                // Cases 8, 9 and 11 through 28, plus the default, all take a FormValue and go to a
                // Publish label formatter. Case 10 is the only Publish case that takes a String
                // instead.
                return PublishKt.formatDateLabel((FormValue) a);
            case 9:
                return PublishKt.formatTimeLabel((FormValue) a);
            case 10:
                return PublishKt.onRemarkChange((String) a);
            case 11:
                return PublishKt.formatTypeLabel((FormValue) a);
            case 12:
                return PublishKt.formatCategoryLabel((FormValue) a);
            case 13:
                return PublishKt.formatPlatformLabel((FormValue) a);
            case 14:
                return PublishKt.formatServerLabel((FormValue) a);
            case 15:
                return PublishKt.formatRegionLabel((FormValue) a);
            case 16:
                return PublishKt.formatLevelLabel((FormValue) a);
            case 17:
                return PublishKt.formatRankLabel((FormValue) a);
            case 18:
                return PublishKt.formatPriceLabel((FormValue) a);
            case 19:
                return PublishKt.formatYearLabel((FormValue) a);
            case 20:
                return PublishKt.formatMonthLabel((FormValue) a);
            case 21:
                return PublishKt.formatCountLabel((FormValue) a);
            case 22:
                return PublishKt.formatStatusLabel((FormValue) a);
            case 23:
                return PublishKt.formatModeLabel((FormValue) a);
            case 24:
                return PublishKt.formatSourceLabel((FormValue) a);
            case 25:
                return PublishKt.formatChannelLabel((FormValue) a);
            case 26:
                return PublishKt.formatGradeLabel((FormValue) a);
            case 27:
                return PublishKt.formatStyleLabel((FormValue) a);
            case 28:
                return PublishKt.formatSizeLabel((FormValue) a);
            // Any selector above 28 or below 0 lands here, and its argument is cast to FormValue.
            default:
                return PublishKt.formatOptionLabel((FormValue) a);
        }
    }
}
