/*
 * Binds a NavController and a state object to one of two handlers that also take a later value.
 * Index 0 passes an int to ConversationKt.bargainActionAreaNav, and any other index passes a
 * boolean to ZhuxiaoCodeKt.onSubmitResult.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import i1.r1_2;
import yd.l_2;

public final class NavActionFunction1 implements l_2 {
    public final int caseIndex;
    public final NavController navController;
    public final r1_2 state;

    public NavActionFunction1(NavController navController, r1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is unboxed, so it must be an Integer for index 0 and a Boolean otherwise, and
        // null throws NullPointerException.
        switch(caseIndex) {
            case 0:
                return ConversationKt.bargainActionAreaNav(this.navController, this.state, ((Integer) value).intValue());
            default:
                return ZhuxiaoCodeKt.onSubmitResult(this.navController, this.state, ((Boolean) value).booleanValue());
        }
    }
}
