/*
 * Returns the result of a no-argument static function chosen by an index fixed at construction, so
 * one class stands in for many parameterless callbacks across pages. Nothing is captured besides
 * the index, so any two instances with the same index behave alike. Each call to invoke runs the
 * chosen function again rather than reusing an earlier result.
 */
package com.selvalin.pages;

import yd.a_2;

public final class ConstantSupplier implements a_2 {
    /**
     * Indexes 0 to 28 map to the listed functions in order, and every other index, including
     * negative ones, reaches ZhuxiaoCodeKt.createBooleanState.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        // The index is read from the final field on each call, so an instance keeps calling the
        // same function. For example, new ConstantSupplier(12).invoke() returns whatever
        // MyKt.noOp() returns.
        switch(this.caseIndex) {
            case 0:
                return AuthenticationKt.noOpAction();
            case 1:
                return AuthnameKt.returnUnitBaseDemoZero();
            case 2:
                return AuthnameKt.returnUnitBaseDemoOne();
            case 3:
                return ConversationKt.bargainActionAreaAction();
            case 4:
                return ConversationKt.referenceMessageHeader();
            case 5:
                return ConversationKt.chatScreenDemoAction();
            case 6:
                return CouponListKt.emptyAction();
            case 7:
                return ForSaleKt.emptyNavigation();
            case 8:
                return ForSaleKt.emptyAction();
            case 9:
                return GoodDetailKt.emptyAction();
            case 10:
                return HelpKt.emptyAction();
            case 11:
                return LoginKt.emptyAction();
            case 12:
                return MyKt.noOp();
            case 13:
                return PublishKt.demoPublishScreen();
            case 14:
                return PublishKt.previewPublishScreen();
            case 15:
                return SellKt.noOpSellBaseB();
            case 16:
                return SellKt.noOpExampleB();
            case 17:
                return SellKt.noOpExampleA();
            case 18:
                return SellKt.noOpHomeC();
            case 19:
                return SellKt.noOpHomeD();
            case 20:
                return SellKt.noOpHomeB();
            case 21:
                return SellKt.noOpHomeA();
            case 22:
                return SellKt.noOpSellBaseC();
            case 23:
                return SellKt.noOpSellBaseD();
            case 24:
                return SellKt.noOpSellBaseA();
            case 25:
                return SellKt.noOpDialogAction();
            case 26:
                return SellKt.noOpExampleC();
            case 27:
                return VerifyKt.emptyAction();
            case 28:
                return VerifyKt.emptyClickAction();
            // Index 29 and any value outside 0 to 28 end here, because no index is rejected.
            default:
                return ZhuxiaoCodeKt.createBooleanState();
        }
    }

    /**
     * Sets the only state the instance has, and the index is not checked.
     */
    public ConstantSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
