/*
 * Turns a NavController into a no-argument action by pairing it with a kind code that picks one of
 * thirty page navigation routines. These are mostly back and navigate actions for individual
 * pages, plus several conversation-page actions. The controller is the only argument that each
 * routine receives.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

public final class NavigationSupplier implements Function0 {
    public final int kind;
    /**
     * Shared by every kind and read only when invoke runs.
     */
    public final NavController controller;

    public NavigationSupplier(NavController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 cover the amount-paid through collect pages, 6 to 11 the conversation page,
        // and 12 onward the remaining pages from coupon list to secure.
        switch (kind) {
            case 0: return AmountPaidKt.amountPaidBack(controller);
            case 1: return AuthenticationKt.authenticationBack(controller);
            case 2: return AuthnameKt.authnameBack(controller);
            case 3: return AuthnameKt.authnameNavigate(controller);
            case 4: return CaseCenterKt.caseCenterBack(controller);
            case 5: return CollectKt.collectBack(controller);
            // Kinds 6 to 11 all target the conversation page and differ only in the routine
            // called.
            case 6: return ConversationKt.combineV2Action((NavController) controller);
            case 7: return ConversationKt.onCombineNavigate((NavController) controller);
            case 8: return ConversationKt.mergeForwardAction((NavController) controller);
            case 9: return ConversationKt.mergeForwardFooter((NavController) controller);
            case 10: return ConversationKt.popToPreviousPage((NavController) controller);
            case 11: return ConversationKt.popConversationPage((NavController) controller);
            case 12: return CouponListKt.couponListBack(controller);
            case 13: return FootKt.footBack(controller);
            case 14: return ForSaleGoodsKt.forSaleGoodsBack(controller);
            case 15: return ForSaleKt.forSaleBack(controller);
            case 16: return ForSaleKt.forSaleNavigate(controller);
            case 17: return GoodDetailKt.popBackStackAction((NavController) controller);
            case 18: return GoodsKt.goodsBack(controller);
            case 19: return HelpKt.helpBack(controller);
            case 20: return KanMsgKt.kanMsgBack(controller);
            case 21: return LoginKt.loginBack(controller);
            case 22: return LoginKt.loginNavigate(controller);
            case 23: return MyBuyKt.myBuyBack(controller);
            case 24: return PublishKt.publishBack(controller);
            case 25: return PublishKt.publishNavigate(controller);
            case 26: return RecycleMsgServiceKt.recycleMsgServiceBack(controller);
            case 27: return SaleOrderKt.saleOrderBack(controller);
            case 28: return SecureKt.secureBack(controller);
            // Kind 29 and any value outside 0 to 28 navigate through secureNavigate.
            default: return SecureKt.secureNavigate(controller);
        }
    }
}
