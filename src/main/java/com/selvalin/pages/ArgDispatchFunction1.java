/*
 * Routes a single argument to one of twenty-two static handlers, each paired with the same
 * captured state object, and picks the handler by an index fixed at construction. The caller
 * builds one instance per handler it needs and later calls invoke with the new value. The
 * handler's return value is passed straight back. The index and the state never change after
 * construction, so repeated calls on one instance always reach the same handler.
 */
package com.selvalin.pages;

import android.content.Context;
import android.net.Uri;

import i1.r1_2;
import l3.l0_2;
import yd.l_2;

public final class ArgDispatchFunction1 implements l_2 {
    /**
     * Selects the branch in invoke: 0 to 20 pick a listed handler, and any other value, negative
     * ones included, falls through to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument of every handler, so all calls on one instance act on
     * the same state.
     */
    public final r1_2 state;

    public ArgDispatchFunction1(r1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast to the type the chosen handler expects, so a mismatched value throws
        // ClassCastException, and a null passed to a Boolean or Integer branch throws
        // NullPointerException on unboxing. For example, an instance built with index 10 turns
        // invoke(3) into HelpKt.setIndexState(state, 3).
        switch(caseIndex) {
            case 0:
                return AuthenticationKt.setFrontImageUri(this.state, (Uri) value);
            case 1:
                return AuthenticationKt.setBackImageUri(this.state, (Uri) value);
            case 2:
                return AuthenticationKt.setName(this.state, (String) value);
            case 3:
                return AuthenticationKt.setIdNumber(this.state, (String) value);
            case 4:
                return ConversationKt.emojiPickerView(this.state, (Context) value);
            case 5:
                return ConversationKt.chatScreenCallback(this.state, ((Boolean) value).booleanValue());
            case 6:
                return ConversationKt.chatScreenDemoItem(this.state, (l0_2) value);
            case 7:
                return ForSaleGoodsKt.setFlagState(this.state, ((Boolean) value).booleanValue());
            case 8:
                return ForSaleGoodsKt.setToggleState(this.state, ((Boolean) value).booleanValue());
            case 9:
                return ForSaleKt.updateStateFlag(this.state, ((Boolean) value).booleanValue());
            case 10:
                return HelpKt.setIndexState(this.state, ((Integer) value).intValue());
            case 11:
                return KanMsgKt.setFlagState(this.state, ((Boolean) value).booleanValue());
            case 12:
                return KanMsgKt.setToggleState(this.state, ((Boolean) value).booleanValue());
            case 13:
                return LoginKt.onPhoneInput(this.state, (String) value);
            case 14:
                return LoginKt.onUsernameChanged(this.state, (String) value);
            case 15:
                return LoginKt.onPhoneNumberChanged(this.state, (String) value);
            case 16:
                return LoginKt.onPasswordChanged(this.state, (String) value);
            case 17:
                return LoginKt.onAgreementChecked(this.state, ((Boolean) value).booleanValue());
            case 18:
                return SaleOrderKt.setFlagState(this.state, ((Boolean) value).booleanValue());
            case 19:
                return SaleOrderKt.setToggleState(this.state, ((Boolean) value).booleanValue());
            case 20:
                return VerifyKt.setLoginInput(this.state, (String) value);
            // Reached by index 21 and by every index outside 0 to 20, and in all of these cases
            // the value is treated as a String.
            default:
                return ZhuxiaoCodeKt.updateCodeInput(this.state, (String) value);
        }
    }
}
