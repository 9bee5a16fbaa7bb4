/*
 * Binds a SelectSendHisMsgViewModel to one of two no-argument actions: selector 0 calls
 * expandDropdown, and any other value calls collapseExpanded, each with the stored model.
 */
package com.selvalin.components;

import com.selvalin.viewModel.SelectSendHisMsgViewModel;

import yd.a_2;

public final class SelectSendHisMsgAction implements a_2 {
    public final int selector;
    public final SelectSendHisMsgViewModel model;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SelectSendHisMsgKt.expandDropdown(this.model);
            default:
                return SelectSendHisMsgKt.collapseExpanded(this.model);
        }
    }

    public SelectSendHisMsgAction(SelectSendHisMsgViewModel selectSendHisMsgViewModel, int i) {
        this.selector = i;
        this.model = selectSendHisMsgViewModel;
    }
}
