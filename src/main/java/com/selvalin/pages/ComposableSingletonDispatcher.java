/*
 * Routes a three-argument call to one of thirty static content functions, chosen by the variant
 * set at construction. Each branch casts the first argument to c0.a2_2 or to e0.e_2, depending on
 * what the target takes, casts the second to i1.o_2, and passes the third on as a boxed Integer
 * without unboxing it. Variants 0 to 28 have explicit cases, and every other value reaches the
 * ComposableSingletons$ForSaleGoodsKt.invokeNoDataItem default. The class captures nothing besides
 * the variant, so everything the target needs arrives through the three arguments.
 */
package com.selvalin.pages;

public final class ComposableSingletonDispatcher implements yd.q_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;

    /**
     * No range check is made. Values outside 0 to 28 are accepted and resolve to the default
     * branch.
     */
    public ComposableSingletonDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The type of the first argument depends on the case. Variants 6, 7, 22, 23, 24, 27, 28
        // and the default cast to e0.e_2, and all others cast to c0.a2_2, so passing the wrong
        // scope type for a variant throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                c0.a2_2 rowScope = (c0.a2_2) obj;
                i1.o_2 composer = (i1.o_2) obj2;
                // Unlike ComposableFunctionDispatcher, the Integer stays boxed here, so a null
                // third argument is passed through to the target instead of failing at this line.
                Integer intValue = (Integer) obj3;
                // Each branch returns the target's result unchanged, so the dispatcher adds no
                // behaviour of its own.
                return ComposableSingletons$AmountPaidKt.payButtonContent(rowScope, composer, intValue);
            case 1:
                c0.a2_2 rowScope2 = (c0.a2_2) obj;
                i1.o_2 composer2 = (i1.o_2) obj2;
                Integer intValue2 = (Integer) obj3;
                return ComposableSingletons$AppUpgradeKt.outlinedButtonContent(rowScope2, composer2, intValue2);
            case 2:
                c0.a2_2 rowScope3 = (c0.a2_2) obj;
                i1.o_2 composer3 = (i1.o_2) obj2;
                Integer intValue3 = (Integer) obj3;
                return ComposableSingletons$AppUpgradeKt.buttonContent(rowScope3, composer3, intValue3);
            case 3:
                c0.a2_2 rowScope4 = (c0.a2_2) obj;
                i1.o_2 composer4 = (i1.o_2) obj2;
                Integer intValue4 = (Integer) obj3;
                return ComposableSingletons$AuthenticationKt.submitButtonContent(rowScope4, composer4, intValue4);
            case 4:
                c0.a2_2 rowScope5 = (c0.a2_2) obj;
                i1.o_2 composer5 = (i1.o_2) obj2;
                Integer intValue5 = (Integer) obj3;
                return ComposableSingletons$AuthnameKt.verifyButtonContent(rowScope5, composer5, intValue5);
            case 5:
                c0.a2_2 rowScope6 = (c0.a2_2) obj;
                i1.o_2 composer6 = (i1.o_2) obj2;
                Integer intValue6 = (Integer) obj3;
                return ComposableSingletons$AuthnameKt.verifiedButtonContent(rowScope6, composer6, intValue6);
            case 6:
                // This is the first e0.e_2 branch. The cast target changes even though the call is
                // otherwise shaped like the c0.a2_2 cases around it.
                e0.e_2 item = (e0.e_2) obj;
                i1.o_2 composer7 = (i1.o_2) obj2;
                Integer intValue7 = (Integer) obj3;
                return ComposableSingletons$CollectKt.emptyStateItemContent(item, composer7, intValue7);
            case 7:
                e0.e_2 item2 = (e0.e_2) obj;
                i1.o_2 composer8 = (i1.o_2) obj2;
                Integer intValue8 = (Integer) obj3;
                return ComposableSingletons$CollectKt.loadingItemContent(item2, composer8, intValue8);
            // Variants 8 to 20 all target ComposableSingletons$ConversationKt and share the
            // c0.a2_2 first argument.
            case 8:
                c0.a2_2 rowScope7 = (c0.a2_2) obj;
                i1.o_2 composer9 = (i1.o_2) obj2;
                Integer intValue9 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.sendTextButton(rowScope7, composer9, intValue9);
            case 9:
                c0.a2_2 rowScope8 = (c0.a2_2) obj;
                i1.o_2 composer10 = (i1.o_2) obj2;
                Integer intValue10 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.sendProductButton(rowScope8, composer10, intValue10);
            case 10:
                c0.a2_2 rowScope9 = (c0.a2_2) obj;
                i1.o_2 composer11 = (i1.o_2) obj2;
                Integer intValue11 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.complaintSuggestionButton(rowScope9, composer11, intValue11);
            case 11:
                c0.a2_2 rowScope10 = (c0.a2_2) obj;
                i1.o_2 composer12 = (i1.o_2) obj2;
                Integer intValue12 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.sendComplaintTargetButton(rowScope10, composer12, intValue12);
            case 12:
                c0.a2_2 rowScope11 = (c0.a2_2) obj;
                i1.o_2 composer13 = (i1.o_2) obj2;
                Integer intValue13 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.complaintTypeButton(rowScope11, composer13, intValue13);
            case 13:
                c0.a2_2 rowScope12 = (c0.a2_2) obj;
                i1.o_2 composer14 = (i1.o_2) obj2;
                Integer intValue14 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.sendWhiteButton(rowScope12, composer14, intValue14);
            case 14:
                c0.a2_2 rowScope13 = (c0.a2_2) obj;
                i1.o_2 composer15 = (i1.o_2) obj2;
                Integer intValue15 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.priceEstimateButton(rowScope13, composer15, intValue15);
            case 15:
                c0.a2_2 rowScope14 = (c0.a2_2) obj;
                i1.o_2 composer16 = (i1.o_2) obj2;
                Integer intValue16 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.withdrawAccountButton(rowScope14, composer16, intValue16);
            case 16:
                c0.a2_2 rowScope15 = (c0.a2_2) obj;
                i1.o_2 composer17 = (i1.o_2) obj2;
                Integer intValue17 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.viewContractButton(rowScope15, composer17, intValue17);
            case 17:
                c0.a2_2 rowScope16 = (c0.a2_2) obj;
                i1.o_2 composer18 = (i1.o_2) obj2;
                Integer intValue18 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.fillProfileButton(rowScope16, composer18, intValue18);
            case 18:
                c0.a2_2 rowScope17 = (c0.a2_2) obj;
                i1.o_2 composer19 = (i1.o_2) obj2;
                Integer intValue19 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.viewProductButton(rowScope17, composer19, intValue19);
            case 19:
                c0.a2_2 rowScope18 = (c0.a2_2) obj;
                i1.o_2 composer20 = (i1.o_2) obj2;
                Integer intValue20 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.buyNowButton(rowScope18, composer20, intValue20);
            case 20:
                c0.a2_2 rowScope19 = (c0.a2_2) obj;
                i1.o_2 composer21 = (i1.o_2) obj2;
                Integer intValue21 = (Integer) obj3;
                return ComposableSingletons$ConversationKt.waitSellerConfirmButton(rowScope19, composer21, intValue21);
            case 21:
                c0.a2_2 rowScope20 = (c0.a2_2) obj;
                i1.o_2 composer22 = (i1.o_2) obj2;
                Integer intValue22 = (Integer) obj3;
                return ComposableSingletons$CouponListKt.renderUseNowButton(rowScope20, composer22, intValue22);
            // Variants 22 to 26 belong to ComposableSingletons$FilterKt. The first three cast to
            // e0.e_2 and the last two, 25 and 26, cast to c0.a2_2, so the scope type switches
            // within one target class.
            case 22:
                e0.e_2 items = (e0.e_2) obj;
                i1.o_2 composer23 = (i1.o_2) obj2;
                Integer intValue23 = (Integer) obj3;
                return ComposableSingletons$FilterKt.renderDividerItem(items, composer23, intValue23);
            case 23:
                e0.e_2 items2 = (e0.e_2) obj;
                i1.o_2 composer24 = (i1.o_2) obj2;
                Integer intValue24 = (Integer) obj3;
                return ComposableSingletons$FilterKt.renderEmptyStateItem(items2, composer24, intValue24);
            case 24:
                e0.e_2 items3 = (e0.e_2) obj;
                i1.o_2 composer25 = (i1.o_2) obj2;
                Integer intValue25 = (Integer) obj3;
                return ComposableSingletons$FilterKt.renderPlaceholderItem(items3, composer25, intValue25);
            case 25:
                c0.a2_2 rowScope21 = (c0.a2_2) obj;
                i1.o_2 composer26 = (i1.o_2) obj2;
                Integer intValue26 = (Integer) obj3;
                return ComposableSingletons$FilterKt.renderPrimaryButton(rowScope21, composer26, intValue26);
            case 26:
                c0.a2_2 rowScope22 = (c0.a2_2) obj;
                i1.o_2 composer27 = (i1.o_2) obj2;
                Integer intValue27 = (Integer) obj3;
                return ComposableSingletons$FilterKt.renderSecondaryButton(rowScope22, composer27, intValue27);
            case 27:
                e0.e_2 item3 = (e0.e_2) obj;
                i1.o_2 composer28 = (i1.o_2) obj2;
                Integer intValue28 = (Integer) obj3;
                // ComposableSingletons$FootKt has its own renderEmptyStateItem, separate from the
                // ComposableSingletons$FilterKt one at variant 23. The qualifying class decides
                // which one runs.
                return ComposableSingletons$FootKt.renderEmptyStateItem(item3, composer28, intValue28);
            case 28:
                e0.e_2 item4 = (e0.e_2) obj;
                i1.o_2 composer29 = (i1.o_2) obj2;
                Integer intValue29 = (Integer) obj3;
                return ComposableSingletons$FootKt.renderFootPlaceholderItem(item4, composer29, intValue29);
            // Catches 29 and every unmatched value, negatives included. A new variant without its
            // own case would cast its first argument to e0.e_2 and run invokeNoDataItem.
            default:
                e0.e_2 item5 = (e0.e_2) obj;
                i1.o_2 composer30 = (i1.o_2) obj2;
                Integer intValue30 = (Integer) obj3;
                return ComposableSingletons$ForSaleGoodsKt.invokeNoDataItem(item5, composer30, intValue30);
        }
    }
}
