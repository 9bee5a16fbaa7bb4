/*
 * Supplies a one-argument builder callback that forwards the builder to one of eighteen
 * configuration methods by kind, with no captured state. Kind 0 expects a NavOptionsBuilder, kinds
 * 1 through 16 a NavArgumentBuilder, and any other kind a PopUpToBuilder. Passing a different
 * builder type fails the cast with ClassCastException.
 */
package com.selvalin;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import yd.Function1;

public final class NavArgumentLambda implements Function1 {
    // Selects which builder lambda body this instance runs.
    public final int kind;

    /**
     * Only the selector is stored, so instances with the same kind behave identically.
     */
    public NavArgumentLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unlike the other cases, kind 0 calls applyNavOptions on the nested class
                // MainActivityKt$MyApp$2$1$1$1 rather than a method of MainActivityKt itself.
                return MainActivityKt$MyApp$2$1$1$1.applyNavOptions((NavOptionsBuilder) obj);
            case 1:
                // Kinds 1 to 16 each pass a NavArgumentBuilder to a distinct screen method. The
                // kind number alone fixes the pairing, so changing a case number changes which
                // method an existing kind value reaches.
                return MainActivityKt.Location$lambda$48$lambda$44$lambda$39((NavArgumentBuilder) obj);
            case 2:
                return MainActivityKt.AreaScreen$lambda$126$lambda$124$lambda$111((NavArgumentBuilder) obj);
            case 3:
                return MainActivityKt.MapScreen$lambda$24$lambda$20$lambda$12((NavArgumentBuilder) obj);
            case 4:
                return MainActivityKt.GoodDetailScreen$lambda$58$lambda$54$lambda$42((NavArgumentBuilder) obj);
            case 5:
                return MainActivityKt.SearchScreen$lambda$126$lambda$122$lambda$110((NavArgumentBuilder) obj);
            case 6:
                return MainActivityKt.App$lambda$66$lambda$64((NavArgumentBuilder) obj);
            case 7:
                return MainActivityKt.AllTransportsScreen$lambda$20$lambda$16$lambda$10((NavArgumentBuilder) obj);
            case 8:
                return MainActivityKt.AgreeScreen$lambda$136$lambda$134$lambda$129((NavArgumentBuilder) obj);
            case 9:
                return MainActivityKt.CategoryScreen$lambda$76$lambda$72$lambda$63((NavArgumentBuilder) obj);
            case 10:
                return MainActivityKt.ForSaleScreen$lambda$157$lambda$153$lambda$146((NavArgumentBuilder) obj);
            case 11:
                return MainActivityKt.FilterScreen$lambda$85$lambda$81$lambda$72((NavArgumentBuilder) obj);
            case 12:
                return MainActivityKt.SaveWinningNumScreen$lambda$147$lambda$143$lambda$136((NavArgumentBuilder) obj);
            case 13:
                return MainActivityKt.FilterSearchScreen$lambda$92$lambda$88$lambda$79((NavArgumentBuilder) obj);
            case 14:
                return MainActivityKt.GoodInfoScreen$lambda$133$lambda$129$lambda$118((NavArgumentBuilder) obj);
            case 15:
                return MainActivityKt.CategoryDetailScreen$lambda$74$lambda$70$lambda$60((NavArgumentBuilder) obj);
            case 16:
                return MainActivityKt.MyCouponDetailScreen$lambda$88$lambda$84$lambda$75((NavArgumentBuilder) obj);
            // Default covers kind 17 and any value outside 0 to 16, including negatives.
            default:
                return MainActivityKt.App$lambda$97$lambda$96((PopUpToBuilder) obj);
        }
    }
}
