/*
 * Binds a CooperativeService and a MsgViewModel to one of two ConversationKt actions run on
 * invoke: chatScreenCooperativeAction for index 0 and openCooperativeService for any other index.
 */
package com.selvalin.pages;

import com.selvalin.api.CooperativeService;
import com.selvalin.viewModel.MsgViewModel;

import yd.a_2;

public final class ServiceSupplier implements a_2 {
    public final int caseIndex;
    public final CooperativeService service;
    public final MsgViewModel viewModel;

    public ServiceSupplier(CooperativeService cooperativeService, MsgViewModel msgViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.service = cooperativeService;
        this.viewModel = msgViewModel;
    }

    @Override
    public final Object invoke() {
        // Both actions receive the service first and the view model second, the same order the
        // constructor takes them, and the action's result is returned unchanged.
        switch(caseIndex) {
            case 0:
                return ConversationKt.chatScreenCooperativeAction(this.service, this.viewModel);
            default:
                return ConversationKt.openCooperativeService(this.service, this.viewModel);
        }
    }
}
