/*
 * Binds a ConversationListViewModel to one of two MsgKt actions. Index 0 runs
 * refreshConversations, and any other index runs reConnectModel on the same view model.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.ConversationListViewModel;

import yd.a_2;

public final class ConversationListSupplier implements a_2 {
    public final int caseIndex;
    public final ConversationListViewModel viewModel;

    public ConversationListSupplier(ConversationListViewModel conversationListViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the action again with the captured view model, and nothing is cached
        // between calls.
        switch(caseIndex) {
            case 0:
                return MsgKt.refreshConversations(this.viewModel);
            default:
                return MsgKt.reConnectModel(this.viewModel);
        }
    }
}
