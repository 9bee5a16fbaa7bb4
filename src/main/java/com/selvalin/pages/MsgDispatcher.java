/*
 * Defers one of six ConversationKt functions, each of which takes only the captured MsgViewModel.
 * caseIndex 0 to 4 pick specific branches; every other index, for example 9, runs
 * chatScreenModelAction, and the callee's result is returned unchanged.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.MsgViewModel;

public final class MsgDispatcher implements yd.a_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final MsgViewModel model;

    public MsgDispatcher(MsgViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ConversationKt.bargainActionAreaModel(model);
            case 1:
                return ConversationKt.msgViewModelAction(model);
            case 2:
                return ConversationKt.chatScreenMsgAction(model);
            case 3:
                return ConversationKt.chatScreenStateAction(model);
            case 4:
                return ConversationKt.chatScreenSendAction(model);
            default:
                return ConversationKt.chatScreenModelAction(model);
        }
    }
}
