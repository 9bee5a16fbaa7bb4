/*
 * Wraps another yd.a_2 and, when invoked, hands it to one of twenty-four functions chosen by
 * caseIndex. The functions are spread across AmountPaidKt, AuthnameKt, ConversationKt, FilterKt,
 * ForSaleKt, GoodDetailKt, LoginKt, MyKt, PublishKt, SellKt and SettingKt. No other state is kept,
 * so source and index fully determine the call.
 */
package com.selvalin.pages;

public final class ZeroArgDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final yd.a_2 source;

    /**
     * Takes the index first and source second, the reverse of the dispatchers here that take
     * caseIndex last.
     */
    public ZeroArgDispatcher(int caseIndex, yd.a_2 source) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Every branch passes source unchanged. For example, caseIndex 10 runs
        // GoodDetailKt.runBottomBarBuyAction(source), while 23 or any unlisted value runs
        // SettingKt.invokeItemClick.
        switch (caseIndex) {
            case 0:
                return AmountPaidKt.triggerClick(source);
            case 1:
                return AmountPaidKt.triggerEquityClick(source);
            case 2:
                return AuthnameKt.invokeFirstCallback(source);
            case 3:
                return AuthnameKt.invokeSecondCallback(source);
            case 4:
                return AuthnameKt.invokeAuthenticateCallback(source);
            case 5:
                return ConversationKt.groupInvitationItem(source);
            case 6:
                // Indexes 6 and 7 call same-named invokeClick functions from two different
                // classes, FilterKt and ForSaleKt.
                return FilterKt.invokeClick(source);
            case 7:
                return ForSaleKt.invokeClick(source);
            case 8:
                return GoodDetailKt.runBottomBarCollectAction(source);
            case 9:
                return GoodDetailKt.runBottomBarConsultAction(source);
            case 10:
                return GoodDetailKt.runBottomBarBuyAction(source);
            case 11:
                return LoginKt.invokeOnClick(source);
            case 12:
                return LoginKt.invokeOnSuccess(source);
            case 13:
                return MyKt.invokeMenuItem0Click(source);
            case 14:
                return MyKt.invokeSectionBoxAction(source);
            case 15:
                return MyKt.invokeMenuItemFloatClick(source);
            case 16:
                return MyKt.invokeBadgeClick(source);
            case 17:
                return MyKt.invokeMenuItemClick(source);
            case 18:
                return PublishKt.buildStepItem(source);
            case 19:
                return SellKt.invokeSellCardClick(source);
            case 20:
                return SellKt.invokeSellIconClick(source);
            case 21:
                return SellKt.invokeRecycleClick(source);
            case 22:
                return SellKt.invokeXBackClick(source);
            default:
                return SettingKt.invokeItemClick(source);
        }
    }
}
