/*
 * Routes a two-argument call to one of thirty static content functions, chosen by the variant
 * fixed at construction. Each branch casts the first argument to i1.o_2 and unboxes the second to
 * int, then forwards both unchanged and returns the target's result. Variants 0 to 28 have their
 * own case, and every other value falls to the LoginKt.loginFooterContent default. Because the
 * Integer is unboxed, a null second argument throws NullPointerException before any target runs,
 * and a first argument of another type throws ClassCastException.
 */
package com.selvalin.pages;

public final class ComposableFunctionDispatcher implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;

    /**
     * No range check is made here. An out-of-range value only shows up as the default branch being
     * taken.
     */
    public ComposableFunctionDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases are grouped by target class: 0 to 1 ComposableSingletons$AuthenticationKt, 2 to 7
        // ComposableSingletons$ConversationKt, 8 to 9 ComposableSingletons$FilterKt, 10 to 11
        // ComposableSingletons$ForSaleKt, 12 ComposableSingletons$GoodDetailKt, 13 to 23
        // ComposableSingletons$HelpKt, and 24 onward ComposableSingletons$LoginKt.
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                // Unboxing happens here, so the target receives the caller's int with no
                // conversion, and a null Integer fails at this line.
                int intValue = (Integer) obj2;
                return ComposableSingletons$AuthenticationKt.nameInputContent(composer, intValue);
            case 1:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return ComposableSingletons$AuthenticationKt.idNumberInputContent(composer2, intValue2);
            case 2:
                i1.o_2 composer3 = (i1.o_2) obj;
                int intValue3 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.messageInputHint(composer3, intValue3);
            case 3:
                i1.o_2 composer4 = (i1.o_2) obj;
                int intValue4 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.optionOneButton(composer4, intValue4);
            case 4:
                i1.o_2 composer5 = (i1.o_2) obj;
                int intValue5 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.optionTwoButton(composer5, intValue5);
            case 5:
                i1.o_2 composer6 = (i1.o_2) obj;
                int intValue6 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.closeButton(composer6, intValue6);
            case 6:
                i1.o_2 composer7 = (i1.o_2) obj;
                int intValue7 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.messageInputField(composer7, intValue7);
            case 7:
                i1.o_2 composer8 = (i1.o_2) obj;
                int intValue8 = (Integer) obj2;
                return ComposableSingletons$ConversationKt.emptyPlaceholder(composer8, intValue8);
            case 8:
                i1.o_2 composer9 = (i1.o_2) obj;
                int intValue9 = (Integer) obj2;
                // Like every other branch, both FilterKt entries receive only the two call
                // arguments, because this class captures no state besides the variant.
                return ComposableSingletons$FilterKt.renderMinPriceLabel(composer9, intValue9);
            case 9:
                i1.o_2 composer10 = (i1.o_2) obj;
                int intValue10 = (Integer) obj2;
                return ComposableSingletons$FilterKt.renderMaxPriceLabel(composer10, intValue10);
            case 10:
                i1.o_2 composer11 = (i1.o_2) obj;
                int intValue11 = (Integer) obj2;
                return ComposableSingletons$ForSaleKt.invokeHintTitle(composer11, intValue11);
            case 11:
                i1.o_2 composer12 = (i1.o_2) obj;
                int intValue12 = (Integer) obj2;
                return ComposableSingletons$ForSaleKt.invokeAuthWarning(composer12, intValue12);
            case 12:
                i1.o_2 composer13 = (i1.o_2) obj;
                int intValue13 = (Integer) obj2;
                return ComposableSingletons$GoodDetailKt.invokeBackIcon(composer13, intValue13);
            case 13:
                i1.o_2 composer14 = (i1.o_2) obj;
                // Eleven consecutive variants, 13 to 23, all target ComposableSingletons$HelpKt.
                // Renumbering any of them changes which body existing instances built with that
                // number run.
                int intValue14 = (Integer) obj2;
                return ComposableSingletons$HelpKt.sellAccountHelp(composer14, intValue14);
            case 14:
                i1.o_2 composer15 = (i1.o_2) obj;
                int intValue15 = (Integer) obj2;
                return ComposableSingletons$HelpKt.accountBanHelp(composer15, intValue15);
            case 15:
                i1.o_2 composer16 = (i1.o_2) obj;
                int intValue16 = (Integer) obj2;
                return ComposableSingletons$HelpKt.installmentPlanHelp(composer16, intValue16);
            case 16:
                i1.o_2 composer17 = (i1.o_2) obj;
                int intValue17 = (Integer) obj2;
                return ComposableSingletons$HelpKt.accountBuybackHelp(composer17, intValue17);
            case 17:
                i1.o_2 composer18 = (i1.o_2) obj;
                int intValue18 = (Integer) obj2;
                return ComposableSingletons$HelpKt.installmentTermsHelp(composer18, intValue18);
            case 18:
                i1.o_2 composer19 = (i1.o_2) obj;
                int intValue19 = (Integer) obj2;
                return ComposableSingletons$HelpKt.steamBalanceHelp(composer19, intValue19);
            case 19:
                i1.o_2 composer20 = (i1.o_2) obj;
                int intValue20 = (Integer) obj2;
                return ComposableSingletons$HelpKt.cdkExchangeHelp(composer20, intValue20);
            case 20:
                i1.o_2 composer21 = (i1.o_2) obj;
                int intValue21 = (Integer) obj2;
                return ComposableSingletons$HelpKt.skinRaffleHelp(composer21, intValue21);
            case 21:
                i1.o_2 composer22 = (i1.o_2) obj;
                int intValue22 = (Integer) obj2;
                return ComposableSingletons$HelpKt.transactionProcessHelp(composer22, intValue22);
            case 22:
                i1.o_2 composer23 = (i1.o_2) obj;
                int intValue23 = (Integer) obj2;
                return ComposableSingletons$HelpKt.accountStatusHelp(composer23, intValue23);
            case 23:
                i1.o_2 composer24 = (i1.o_2) obj;
                int intValue24 = (Integer) obj2;
                return ComposableSingletons$HelpKt.accountRecoveryHelp(composer24, intValue24);
            case 24:
                i1.o_2 composer25 = (i1.o_2) obj;
                // Variants 24 to 28 and the default all go to ComposableSingletons$LoginKt, so the
                // login group is the only one whose last member is reached through the default.
                int intValue25 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginHeaderContent(composer25, intValue25);
            case 25:
                i1.o_2 composer26 = (i1.o_2) obj;
                int intValue26 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginPhoneHint(composer26, intValue26);
            case 26:
                i1.o_2 composer27 = (i1.o_2) obj;
                int intValue27 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginCodeHint(composer27, intValue27);
            case 27:
                i1.o_2 composer28 = (i1.o_2) obj;
                int intValue28 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginAgreementText(composer28, intValue28);
            case 28:
                i1.o_2 composer29 = (i1.o_2) obj;
                int intValue29 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginButtonText(composer29, intValue29);
            // Catches 29 and any other unmatched value, such as -1 or 40. A new variant needs its
            // own case above, or it silently runs loginFooterContent.
            default:
                i1.o_2 composer30 = (i1.o_2) obj;
                int intValue30 = (Integer) obj2;
                return ComposableSingletons$LoginKt.loginFooterContent(composer30, intValue30);
        }
    }
}
