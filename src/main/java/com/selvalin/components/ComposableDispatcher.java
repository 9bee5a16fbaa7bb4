/*
 * Maps an integer selector to one of many fixed content functions and forwards the two invoke
 * arguments to it. It captures nothing but the selector, so one instance per kind can be reused
 * wherever that content is needed. Cases 1 through 22 share one calling pattern. Case 0 and the
 * default branch cast the arguments to different types, so the caller must pass arguments that
 * match the kind.
 */
package com.selvalin.components;

import io.rong.imlib.model.Message;

/** Two-argument callback for shared composable content; {@code kind} selects which one. */
public final class ComposableDispatcher implements yd.p_2 {
    /**
     * Values 0 to 22 have named cases; any other value reaches the item key branch.
     */
    public final int kind;

    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // Both arguments are cast to String here, unlike the content cases below.
            case 0:
                return BargainingPopupKt.onValuesChanged((String) first, (String) second);
            // From here through case 22, the first argument is cast to i1.o_2 and the second to
            // Integer; for example, kind 9 sends them to the coupon list header action content.
            case 1:
                return ComposableSingletons$BargainMessageCompKt.titleContent((i1.o_2) first, (Integer) second);
            case 2:
                return ComposableSingletons$BargainMessageCompKt.bodyContent((i1.o_2) first, (Integer) second);
            case 3:
                return ComposableSingletons$BargainingPopupKt.titleContent((i1.o_2) first, (Integer) second);
            case 4:
                return ComposableSingletons$BargainingPopupKt.bodyContent((i1.o_2) first, (Integer) second);
            case 5:
                return ComposableSingletons$BargainingPopupKt.confirmContent((i1.o_2) first, (Integer) second);
            case 6:
                return ComposableSingletons$BargainingPopupKt.cancelContent((i1.o_2) first, (Integer) second);
            case 7:
                return ComposableSingletons$CouponListHeaderKt.titleContent((i1.o_2) first, (Integer) second);
            case 8:
                return ComposableSingletons$CouponListHeaderKt.bodyContent((i1.o_2) first, (Integer) second);
            case 9:
                return ComposableSingletons$CouponListHeaderKt.actionContent((i1.o_2) first, (Integer) second);
            case 10:
                return ComposableSingletons$CustomerPopupKt.titleContent((i1.o_2) first, (Integer) second);
            case 11:
                return ComposableSingletons$CustomerPopupKt.bodyContent((i1.o_2) first, (Integer) second);
            case 12:
                return ComposableSingletons$FilterBarKt.labelContent((i1.o_2) first, (Integer) second);
            case 13:
                return ComposableSingletons$FilterBarSaleGoodsKt.labelContent((i1.o_2) first, (Integer) second);
            case 14:
                return ComposableSingletons$FilterSearchBarKt.labelContent((i1.o_2) first, (Integer) second);
            case 15:
                return ComposableSingletons$ForSaleOrderCardPublishKt.labelContent((i1.o_2) first, (Integer) second);
            case 16:
                return ComposableSingletons$FormItemKt.labelContent((i1.o_2) first, (Integer) second);
            case 17:
                return ComposableSingletons$KanConventionKt.labelContent((i1.o_2) first, (Integer) second);
            case 18:
                return ComposableSingletons$LookHisMsgDialogKt.titleContent((i1.o_2) first, (Integer) second);
            case 19:
                return ComposableSingletons$LookHisMsgDialogKt.bodyContent((i1.o_2) first, (Integer) second);
            case 20:
                return ComposableSingletons$LookHisMsgDialogV2Kt.titleContent((i1.o_2) first, (Integer) second);
            case 21:
                return ComposableSingletons$LookHisMsgDialogV2Kt.bodyContent((i1.o_2) first, (Integer) second);
            case 22:
                return ComposableSingletons$SearchBarKt.labelContent((i1.o_2) first, (Integer) second);
            // The argument types change here: the first is an Integer and the second a Message,
            // and the result is whatever itemKey derives from them.
            default:
                return LookHisMsgDialogKt.itemKey((Integer) first, (Message) second);
        }
    }
}
