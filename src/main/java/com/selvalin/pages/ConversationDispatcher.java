/*
 * Captures a GroupInfo, a user type, a goods type, a list, a NavController, a MsgViewModel and two
 * counts once. Each two-argument invoke then passes all eight, plus the call arguments, to one of
 * two ConversationKt functions picked by caseIndex.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.components.GoodType;
import com.selvalin.viewModel.MsgViewModel;

import io.rong.imlib.model.GroupInfo;

import java.util.List;

public final class ConversationDispatcher implements yd.p_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final GroupInfo info;
    public final com.selvalin.api.UserInfoType userType;
    public final GoodType goodType;
    public final List list;
    public final NavController controller;
    public final MsgViewModel model;
    public final int firstCount;
    public final int secondCount;

    public ConversationDispatcher(GroupInfo info, com.selvalin.api.UserInfoType userType, GoodType goodType, List list, NavController controller, MsgViewModel model, int firstCount, int secondCount, int caseIndex) {
        this.caseIndex = caseIndex;
        this.info = info;
        this.userType = userType;
        this.goodType = goodType;
        this.list = list;
        this.controller = controller;
        this.model = model;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches receive the eight captured values in the same order. Only caseIndex 0
        // reaches bargainActionArea; every other index, including negative ones, falls through to
        // bargainActionArea2.
        switch (caseIndex) {
            case 0:
                // p1 is cast to i1.o_2 and p2 is unboxed from Integer before the call, so a null
                // p2 throws NullPointerException.
                return ConversationKt.bargainActionArea(info, userType, goodType, list, controller, model, firstCount, secondCount, (i1.o_2) p1, ((Integer) p2).intValue());
            default:
                return ConversationKt.bargainActionArea2(info, userType, goodType, list, controller, model, firstCount, secondCount, (i1.o_2) p1, ((Integer) p2).intValue());
        }
    }
}
