/*
 * Wraps one i1.r1_2 and, when invoked with no arguments, passes it to one of thirty functions
 * chosen by caseIndex. The functions live in AmountPaidKt, AuthenticationKt, ConversationKt,
 * CouponListKt, ForSaleKt, GoodDetailKt, LoginKt, MsgKt and PublishKt. The captured value is the
 * only data, so an instance makes the same call every time, and a different action needs a new
 * instance with another index.
 */
package com.selvalin.pages;

public final class ZeroArgSwitchDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final i1.r1_2 argument;

    /**
     * caseIndex is the last parameter here, whereas ZeroArgDispatcher takes it first.
     */
    public ZeroArgSwitchDispatcher(i1.r1_2 mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = mutableState;
    }

    @Override
    public final Object invoke() {
        // Indexes are grouped by the callee's class: 0–1 AmountPaidKt, 2 AuthenticationKt, 3–13
        // ConversationKt, 14–15 CouponListKt, 16–17 ForSaleKt, 18 GoodDetailKt, 19–22 LoginKt,
        // 23–24 MsgKt, and 25 onward PublishKt. Index 29 and any unlisted value reach
        // resetStepFlag.
        switch (caseIndex) {
            case 0:
                return AmountPaidKt.selectFirstOption(argument);
            case 1:
                return AmountPaidKt.selectSecondOption(argument);
            case 2:
                return AuthenticationKt.clearImageUri(argument);
            case 3:
                return ConversationKt.invokePaymentMethodLambda(argument);
            case 4:
                return ConversationKt.onPaymentMethodClick(argument);
            case 5:
                return ConversationKt.setMergeForwardVisible(argument);
            case 6:
                return ConversationKt.mergeForwardItemAction(argument);
            case 7:
                return ConversationKt.onMessageActionClick(argument);
            case 8:
                return ConversationKt.chatScreenLabelAction(argument);
            case 9:
                return ConversationKt.chatScreenFooter(argument);
            case 10:
                return ConversationKt.chatScreenDropdownItem(argument);
            case 11:
                return ConversationKt.combineV2Header(argument);
            case 12:
                return ConversationKt.dismissImagePreview(argument);
            case 13:
                return ConversationKt.combineV2Item(argument);
            case 14:
                return CouponListKt.toggleFlag(argument);
            case 15:
                return CouponListKt.hidePopup(argument);
            case 16:
                return ForSaleKt.dismissPopup(argument);
            case 17:
                return ForSaleKt.dismissState(argument);
            case 18:
                return GoodDetailKt.hideImagePreview(argument);
            case 19:
                return LoginKt.dismissBottomSheet(argument);
            case 20:
                return LoginKt.toggleLoginMode(argument);
            case 21:
                return LoginKt.dismissOverlay(argument);
            case 22:
                return LoginKt.hideLoginSheet(argument);
            case 23:
                return MsgKt.hideUnreadDialog(argument);
            case 24:
                return MsgKt.showUnreadDialog(argument);
            case 25:
                return PublishKt.clearStepFlag(argument);
            case 26:
                return PublishKt.hideStepDialog(argument);
            case 27:
                return PublishKt.handlePermissionState(argument);
            case 28:
                return PublishKt.resetPublishDialog(argument);
            default:
                return PublishKt.resetStepFlag(argument);
        }
    }
}
