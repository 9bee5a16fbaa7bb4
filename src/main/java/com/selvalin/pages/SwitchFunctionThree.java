/*
 * Passes a captured receiver and the three call arguments to one of two functions. caseIndex 0
 * calls GoodDetailKt.productDetailCardItem with the receiver cast to DetailViewModel; any other
 * index calls MsgKt.showUnreadCount with it cast to Conversation.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.DetailViewModel;

import io.rong.imlib.model.Conversation;

public final class SwitchFunctionThree implements yd.q_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final Object receiver;

    public SwitchFunctionThree(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (caseIndex) {
            case 0:
                // p3 is passed as an Integer without unboxing, so a null p3 reaches the callee
                // instead of failing here.
                return GoodDetailKt.productDetailCardItem((DetailViewModel) receiver, (e0.e_2) p1, (i1.o_2) p2, (Integer) p3);
            default:
                return MsgKt.showUnreadCount((Conversation) receiver, (c0.a2_2) p1, (i1.o_2) p2, (Integer) p3);
        }
    }
}
