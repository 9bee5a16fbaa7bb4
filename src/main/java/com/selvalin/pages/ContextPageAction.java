/*
 * Holds a Context and a variant, and on each no-argument invoke() forwards that Context to one of
 * seven static handlers in MyKt, PublishKt or SellKt, returning the handler's result. Variants 0
 * to 4 select MyKt handlers, 5 selects PublishKt.launchFromContext, and any other value falls to
 * SellKt.showContactServiceToast.
 */
package com.selvalin.pages;

import android.content.Context;

public final class ContextPageAction implements yd.a_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final Context context;

    public ContextPageAction(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MyKt.onLotteryClick(this.context);
            case 1:
                return MyKt.onRentOrderClick(this.context);
            case 2:
                return MyKt.onAcceptedOrderClick(this.context);
            case 3:
                return MyKt.onMyEntryClick(this.context);
            case 4:
                return MyKt.onOrderIncomeClick(this.context);
            case 5:
                return PublishKt.launchFromContext(this.context);
            default:
                return SellKt.showContactServiceToast(this.context);
        }
    }
}
