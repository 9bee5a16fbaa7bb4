/*
 * Fits four different single-argument functions behind yd.l_2 by using five untyped slots that
 * invoke casts back according to caseIndex. Which value lands in which slot differs per case, so
 * each constructor and its switch branch must agree. The two five-argument constructors fix
 * caseIndex at 2 and 1; the six-argument one takes it explicitly and serves 0 and 3.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavController;

import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.GoodsViewModel;

import i1.z3_2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class CouponOrGoodsDispatcher implements yd.l_2 {
    // Selects which call invoke() forwards to; the argument slots are shared by all cases.
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final z3_2 thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Fixes caseIndex 2 and fills the slots in the order the case 2 branch casts them: view model
     * in firstArg, Context in fourthArg.
     */
    public CouponOrGoodsDispatcher(GoodsViewModel goodsViewModel, i1.r1_2 firstState, i1.r1_2 secondState, Context context, i1.r1_2 thirdState) {
        this.caseIndex = 2;
        this.firstArg = goodsViewModel;
        this.secondArg = firstState;
        this.thirdArg = secondState;
        this.fourthArg = context;
        this.fifthArg = thirdState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Cases 0 and 3 both read secondArg as z3_2 but expect different types in firstArg (String
        // versus ConversationListViewModel). An object built with the wrong index therefore throws
        // ClassCastException on its first invoke.
        switch (caseIndex) {
            case 0:
                z3_2 couponState = (z3_2) secondArg;
                String couponText = (String) firstArg;
                return CouponListKt.buildCouponItems(couponState, couponText, thirdArg, (i1.r1_2) fourthArg, (i1.r1_2) fifthArg, (e0.h0_2) p1);
            case 1:
                return GoodDetailKt.handleDescExpand((CoroutineScope) secondArg, (i1.p1_2) thirdArg, (i1.r1_2) fourthArg, (e0.l0_2) firstArg, (List) fifthArg, (Integer) p1);
            case 2:
                GoodsViewModel goodsViewModel = (GoodsViewModel) firstArg;
                z3_2 goodsState = (z3_2) secondArg;
                return GoodsKt.buildListContent(goodsViewModel, goodsState, thirdArg, (Context) fourthArg, (z3_2) fifthArg, (e0.h0_2) p1);
            default:
                z3_2 conversationState = (z3_2) secondArg;
                ConversationListViewModel conversationListViewModel = (ConversationListViewModel) firstArg;
                return KanMsgKt.buildConversationItems(conversationState, conversationListViewModel, thirdArg, (NavController) fourthArg, (z3_2) fifthArg, (e0.h0_2) p1);
        }
    }

    /**
     * secondArg comes first in the parameter list. Any caseIndex of 3 or more, or below 0, reaches
     * the KanMsgKt branch.
     */
    public CouponOrGoodsDispatcher(i1.r1_2 secondArg, Object firstArg, i1.r1_2 thirdArg, Object fourthArg, i1.r1_2 fifthArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Fixes caseIndex 1 and stores out of field order (filterParams in firstArg, scope in
     * secondArg) to match the case 1 branch, whose p1 is cast to Integer rather than e0.h0_2.
     */
    public CouponOrGoodsDispatcher(CoroutineScope coroutineScope, i1.p1_2 listState, i1.r1_2 mutableState, e0.l0_2 filterParams, List list) {
        this.caseIndex = 1;
        this.secondArg = coroutineScope;
        this.thirdArg = listState;
        this.fourthArg = mutableState;
        this.firstArg = filterParams;
        this.fifthArg = list;
    }
}
