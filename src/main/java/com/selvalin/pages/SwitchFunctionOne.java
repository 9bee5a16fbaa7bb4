/*
 * Holds only an index and maps one argument through one of thirty static functions spread over two
 * ConversationKt$ChatScreen nested classes, AppUpgradeKt, ConversationKt and ForSaleKt. With no
 * captured state, a single instance per index can be shared across calls.
 */
package com.selvalin.pages;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import com.selvalin.components.FormValue;

import sg.j_2;

public final class SwitchFunctionOne implements yd.l_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;

    public SwitchFunctionOne(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each branch casts p1 to its callee's type: b2.c_2 for 0–1, NavOptionsBuilder for 2 and
        // 28, PopUpToBuilder for 3 and the default, j_2 for 9 and 18, FormValue for 20–27, and
        // String for 4–8, 10–17 and 19. An argument of another type throws ClassCastException.
        switch (caseIndex) {
            case 0:
                // Cases 0 and 1 call same-named functions in two different nested classes, so the
                // index alone decides which emptyPointerHandler runs.
                return ConversationKt$ChatScreen$10$2$3$1$6$1.emptyPointerHandler((b2.c_2) p1);
            case 1:
                return ConversationKt$ChatScreen$10$2$3$1$8$1.emptyPointerHandler((b2.c_2) p1);
            case 2:
                return AppUpgradeKt.popUpToAppUpgrade((NavOptionsBuilder) p1);
            case 3:
                return AppUpgradeKt.setPopUpInclusive((PopUpToBuilder) p1);
            case 4:
                return ConversationKt.mergeForwardTitle((String) p1);
            case 5:
                return ConversationKt.referenceMessageLabel((String) p1);
            case 6:
                return ConversationKt.referenceMessageTextAction((String) p1);
            case 7:
                return ConversationKt.referenceMessageItemLabel((String) p1);
            case 8:
                return ConversationKt.noOpStringHandler((String) p1);
            case 9:
                return ConversationKt.chatScreenKeyLabel((j_2) p1);
            case 10:
                return ConversationKt.msgTypeText((String) p1);
            case 11:
                return ConversationKt.msgTypeLabel((String) p1);
            case 12:
                return ConversationKt.msgTypeContentLabel((String) p1);
            case 13:
                return ConversationKt.msgTypeCaption((String) p1);
            case 14:
                return ConversationKt.msgTypeSummary((String) p1);
            case 15:
                return ConversationKt.onMsgTypeContentSelected((String) p1);
            case 16:
                return ConversationKt.msgTypeContentText((String) p1);
            case 17:
                return ConversationKt.invokeConversationPage((String) p1);
            case 18:
                return ConversationKt.sendField((j_2) p1);
            case 19:
                return ConversationKt.combineV2MessageItemText((String) p1);
            case 20:
                // Cases 20 to 27 all take a FormValue and return whatever the chosen ForSaleKt
                // function returns.
                return ForSaleKt.validatePhone((FormValue) p1);
            case 21:
                return ForSaleKt.validateWechat((FormValue) p1);
            case 22:
                return ForSaleKt.noValidation((FormValue) p1);
            case 23:
                return ForSaleKt.validateGameAccount((FormValue) p1);
            case 24:
                return ForSaleKt.validateAccountNo((FormValue) p1);
            case 25:
                return ForSaleKt.validatePassword((FormValue) p1);
            case 26:
                return ForSaleKt.validatePrice((FormValue) p1);
            case 27:
                return ForSaleKt.validateBasePrice((FormValue) p1);
            case 28:
                return ForSaleKt.popUpToForSale((NavOptionsBuilder) p1);
            // Index 29 and every value not listed, including negatives, end here.
            default:
                return ForSaleKt.popUpToInclusive((PopUpToBuilder) p1);
        }
    }
}
