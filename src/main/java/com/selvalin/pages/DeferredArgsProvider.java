/*
 * Defers one of six no-argument actions: a constructor stores five values in shared untyped slots,
 * and invoke casts them back and forwards them to the function picked by caseIndex. Four
 * constructors each fix one index (2, 3, 4 or 5) and fill the slots that branch reads. The general
 * six-argument constructor supplies the index itself and is the only way to reach 0 and 1.
 */
package com.selvalin.pages;

import android.content.Context;

import com.selvalin.components.myRoom.AppDatabase;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.FilterViewModel;
import com.selvalin.viewModel.UpdateViewModel;

import i1.z3_2;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredArgsProvider implements yd.a_2 {
    // Selects which call invoke() forwards to; the argument slots are shared by all cases.
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * For caseIndex 3 the slots follow parameter order, which is also FilterKt.selectOption's
     * argument order.
     */
    public DeferredArgsProvider(FilterViewModel filterViewModel, Option option, CoroutineScope coroutineScope, z3_2 state, e0.l0_2 listState) {
        this.caseIndex = 3;
        this.firstArg = filterViewModel;
        this.secondArg = option;
        this.thirdArg = coroutineScope;
        this.fourthArg = state;
        this.fifthArg = listState;
    }

    @Override
    public final Object invoke() {
        // Branches read the slots out of field order; case 0 passes firstArg, thirdArg, secondArg,
        // fourthArg, fifthArg. Each constructor stores values so that the callee still gets them
        // in that constructor's parameter order.
        switch (caseIndex) {
            case 0:
                return ConversationKt$ChatScreen$7$1$2.markReadAndPersist((e0.o_2) firstArg, (CoroutineScope) thirdArg, (i1.r1_2) secondArg, (String) fourthArg, (AppDatabase) fifthArg);
            case 1:
                return AppUpgradeKt.startAppDownload((UpdateViewModel) firstArg, (Context) thirdArg, (i1.r1_2) secondArg, (i1.r1_2) fourthArg, (i1.r1_2) fifthArg);
            case 2:
                return CouponListKt.launchCopyCoupon((CoroutineScope) thirdArg, (w2.v1_2) firstArg, (Context) fourthArg, (i1.r1_2) secondArg, (i1.r1_2) fifthArg);
            case 3:
                return FilterKt.selectOption((FilterViewModel) firstArg, (Option) secondArg, (CoroutineScope) thirdArg, (z3_2) fourthArg, (e0.l0_2) fifthArg);
            case 4:
                // The slots are read as firstArg, fourthArg, thirdArg, secondArg, fifthArg. With
                // the case 4 constructor, invokeSearch therefore receives callback, firstText,
                // secondText, contextParams, thirdText.
                return FilterKt.invokeSearch((yd.r_2) firstArg, (String) fourthArg, (String) thirdArg, (t1.t_2) secondArg, (String) fifthArg);
            // Index 5 and any value outside 0–4, including negatives, run launchClearUnread.
            default:
                return MsgKt.launchClearUnread((CoroutineScope) thirdArg, (Context) firstArg, (ConversationListViewModel) fourthArg, (z3_2) fifthArg, (i1.r1_2) secondArg);
        }
    }

    /**
     * The parameter order (first, third, second, fourth, fifth) matches how cases 0 and 1 pass the
     * slots, so values reach the callee in the order given here.
     */
    public DeferredArgsProvider(Object firstArg, Object thirdArg, i1.r1_2 secondArg, Object fourthArg, Object fifthArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Places scope in thirdArg and secondState in secondArg, so the default branch calls
     * launchClearUnread with scope, context, model, firstState, secondState.
     */
    public DeferredArgsProvider(CoroutineScope coroutineScope, Context context, ConversationListViewModel conversationListViewModel, i1.r1_2 firstState, i1.r1_2 secondState) {
        this.caseIndex = 5;
        this.thirdArg = coroutineScope;
        this.firstArg = context;
        this.fourthArg = conversationListViewModel;
        this.fifthArg = firstState;
        this.secondArg = secondState;
    }

    /**
     * Places values so that launchCopyCoupon receives them in this parameter order.
     */
    public DeferredArgsProvider(CoroutineScope coroutineScope, w2.v1_2 goodsParams, Context context, i1.r1_2 firstState, i1.r1_2 secondState) {
        this.caseIndex = 2;
        this.thirdArg = coroutineScope;
        this.firstArg = goodsParams;
        this.fourthArg = context;
        this.secondArg = firstState;
        this.fifthArg = secondState;
    }

    public DeferredArgsProvider(yd.r_2 callback, String firstText, String secondText, t1.t_2 contextParams, String thirdText) {
        this.caseIndex = 4;
        this.firstArg = callback;
        this.fourthArg = firstText;
        this.thirdArg = secondText;
        this.secondArg = contextParams;
        this.fifthArg = thirdText;
    }
}
