/*
 * Sends a three-argument content call to one of thirty static content functions, chosen by an
 * integer fixed at construction. Button slots receive a ButtonScope and lazy-list slots a
 * LazyItemScope as the first argument. The Composer and Integer pass through unchanged. The caller
 * must pair each selector with the matching scope type, because each branch casts its arguments
 * only when invoked.
 */
package com.selvalin.pages;

import c0.ButtonScope;

import lazy.LazyItemScope;

import runtime.Composer;

import functions.ThreeArgFunction;

/** Scoped composable content that forwards to a composable singleton chosen by the selector. */
public final class ComposableSingletonRouter implements ThreeArgFunction {

    /**
     * This value picks the branch and never changes after construction, so one instance always
     * renders the same content. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int selector;

    /**
     * The tag is stored with no range check, so an out-of-range tag is not rejected here and
     * instead routes to the Verify button content.
     */
    public ComposableSingletonRouter(int tag) {
        this.selector = tag;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Each case casts a, b and c to its target's parameter types before the call. For example,
        // passing a LazyItemScope to an instance with selector 1, which expects a ButtonScope,
        // throws ClassCastException when invoked, not when constructed. Null arguments get through
        // the casts.
        switch (selector) {
            case 0:
                // The LazyItemScope cases are 0, 4, 7, 8, 9, 10, 15, 16, 17, 18, 25 and 26. Every
                // other selector, the default included, expects a ButtonScope.
                return ComposableSingletons$ForSaleGoodsKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 1:
                return ComposableSingletons$ForSaleKt.invokeConfirmButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 2:
                return ComposableSingletons$ForSaleKt.invokeCancelButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 3:
                return ComposableSingletons$ForSaleKt.invokeSubmitButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 4:
                return ComposableSingletons$GoodDetailKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 5:
                return ComposableSingletons$GoodDetailKt.invokeBuyButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 6:
                return ComposableSingletons$GoodDetailKt.invokeContactButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 7:
                return ComposableSingletons$GoodsKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 8:
                return ComposableSingletons$GoodsKt.invokeFooterItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 9:
                return ComposableSingletons$KanMsgKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 10:
                return ComposableSingletons$KanMsgKt.invokeFooterItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 11:
                return ComposableSingletons$LoginKt.invokeLoginButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 12:
                return ComposableSingletons$LoginKt.invokeCodeButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 13:
                return ComposableSingletons$LoginKt.invokeRegisterButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 14:
                return ComposableSingletons$MsgKt.invokeButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 15:
                return ComposableSingletons$MsgKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 16:
                return ComposableSingletons$MsgKt.invokeFooterItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 17:
                return ComposableSingletons$MyBuyKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 18:
                return ComposableSingletons$MyBuyKt.invokeFooterItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 19:
                return ComposableSingletons$PublishKt.invokePublishButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 20:
                return ComposableSingletons$PublishKt.invokeCancelButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 21:
                return ComposableSingletons$PublishKt.invokeConfirmButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 22:
                return ComposableSingletons$PublishKt.invokeUploadButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 23:
                return ComposableSingletons$PublishKt.invokeAddButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 24:
                return ComposableSingletons$PublishKt.invokeDeleteButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 25:
                return ComposableSingletons$SaleOrderKt.invokeHeaderItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 26:
                return ComposableSingletons$SaleOrderKt.invokeFooterItem((LazyItemScope) a, (Composer) b, (Integer) c);
            case 27:
                return ComposableSingletons$SellKt.invokeButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            case 28:
                return ComposableSingletons$SettingKt.invokeButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
            // Takes every selector not listed above, such as 29 or -1. A new case belongs before
            // this line, and the existing numbers must stay as they are, because callers store raw
            // integers and renumbering would change what each existing instance shows.
            default:
                return ComposableSingletons$VerifyKt.invokeButtonContent((ButtonScope) a, (Composer) b, (Integer) c);
        }
    }
}
