/*
 * Keeps a message with its message view model, bargain view model and bargain type. Once a bargain
 * reply has been sent, the send result can then be passed with them to the agree or disagree
 * result handler. The constructor chosen fixes kind, and invoke casts its one argument to
 * SendResult in both branches.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import io.rong.imlib.model.Message;

import yd.l_2;

/** Handles the send result of an agree (kind 0) or disagree (kind 1) bargain reply. */
public final class BargainResultHandler implements l_2 {
    public final int kind;
    public final MsgViewModel viewModel;
    public final Message message;
    public final BargainingMessageViewModel bargainViewModel;
    public final BargainMessageType bargainType;

    /**
     * Taking the message view model first selects kind 0, the agree result.
     */
    public BargainResultHandler(MsgViewModel msgViewModel, Message message, BargainMessageType bargainMessageType, BargainingMessageViewModel bargainingMessageViewModel) {
        this.kind = 0;
        this.viewModel = msgViewModel;
        this.message = message;
        this.bargainType = bargainMessageType;
        this.bargainViewModel = bargainingMessageViewModel;
    }

    /**
     * Taking the Message first selects kind 1, the disagree result; otherwise the parameters match
     * the kind 0 constructor.
     */
    public BargainResultHandler(Message message, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, BargainingMessageViewModel bargainingMessageViewModel) {
        this.kind = 1;
        this.message = message;
        this.viewModel = msgViewModel;
        this.bargainType = bargainMessageType;
        this.bargainViewModel = bargainingMessageViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Both branches pass the same four captured values in the same order; only the target
        // handler differs.
        BargainingMessageViewModel bargainingMessageViewModel = this.bargainViewModel;
        switch (this.kind) {
            case 0: {
                SendResult result = (SendResult) value;
                return BargainMessageCompKt$BargainMessageComp$onAgree$1$1.onAgreeResult(this.viewModel, this.message, this.bargainType, bargainingMessageViewModel, result);
            }
            // Reached for kind 1, the only other value either constructor sets.
            default: {
                SendResult result = (SendResult) value;
                return BargainMessageCompKt$BargainMessageComp$onDisAgree$1$1.onDisAgreeResult(this.viewModel, this.message, this.bargainType, bargainingMessageViewModel, result);
            }
        }
    }
}
