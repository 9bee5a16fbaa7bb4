/*
 * Captures the context that a bargain reply or the send-goods list needs, then forwards it with
 * the single invoke argument to the handler picked by kind. The kind is fixed by which constructor
 * is used, not passed in. Two constructors take one parameter set in different orders, and the
 * third stores differently typed values in the same fields. invoke reinterprets each field by
 * kind, so a field's meaning depends on the constructor that filled it.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import i1.z3_2;

import io.rong.imlib.model.Message;

import yd.l_2;

/** One-argument callback; {@code kind} selects agree (0), disagree (1) or the send-goods list content (2). */
public final class BargainActionHandler implements l_2 {
    public final int kind;
    public final Object bargainType;
    /**
     * Declared as androidx.lifecycle.p0_2 so it can hold either the MsgViewModel of kinds 0 and 1
     * or the MakeImageViewModel of kind 2.
     */
    public final androidx.lifecycle.p0_2 viewModel;
    public final Object data;
    public final Object bargainViewModel;
    public final i1.r1_2 state;

    /**
     * Taking the BargainMessageType first selects kind 1, the disagree path.
     */
    public BargainActionHandler(BargainMessageType bargainMessageType, MsgViewModel msgViewModel, Message message, BargainingMessageViewModel bargainingMessageViewModel, i1.r1_2 mutableState) {
        this.kind = 1;
        this.bargainType = bargainMessageType;
        this.viewModel = msgViewModel;
        this.data = message;
        this.bargainViewModel = bargainingMessageViewModel;
        this.state = mutableState;
    }

    /**
     * Taking the Message first selects kind 0, the agree path; apart from order, the parameters
     * match the kind 1 constructor.
     */
    public BargainActionHandler(Message message, MsgViewModel msgViewModel, BargainMessageType bargainMessageType, BargainingMessageViewModel bargainingMessageViewModel, i1.r1_2 mutableState) {
        this.kind = 0;
        this.data = message;
        this.viewModel = msgViewModel;
        this.bargainType = bargainMessageType;
        this.bargainViewModel = bargainingMessageViewModel;
        this.state = mutableState;
    }

    /**
     * Kind 2 reuses the fields for other roles: data holds a state, bargainType holds a callback
     * and bargainViewModel holds a second state.
     */
    public BargainActionHandler(i1.r1_2 dataState, MakeImageViewModel makeImageViewModel, l_2 callback, i1.r1_2 mutableState, i1.r1_2 extraState) {
        this.kind = 2;
        this.data = dataState;
        this.viewModel = makeImageViewModel;
        this.bargainType = callback;
        this.state = mutableState;
        this.bargainViewModel = extraState;
    }

    /**
     * For kinds 0 and 1 the argument is cast to BaseRes, and for kind 2 it is cast to e0.h0_2, so
     * the caller must supply the type that matches the constructor used.
     */
    @Override
    public final Object invoke(Object value) {
        i1.r1_2 mutableState = this.state;
        switch (this.kind) {
            case 0: {
                Message message = (Message) this.data;
                MsgViewModel msgViewModel = (MsgViewModel) this.viewModel;
                return BargainMessageCompKt$BargainMessageComp$onAgree$1$1.onAgreeResponse((BargainMessageType) this.bargainType, msgViewModel, message, (BargainingMessageViewModel) this.bargainViewModel, mutableState, (BaseRes) value);
            }
            case 1:
                return BargainMessageCompKt$BargainMessageComp$onDisAgree$1$1.onDisAgreeResponse((BargainMessageType) this.bargainType, (MsgViewModel) this.viewModel, (Message) this.data, (BargainingMessageViewModel) this.bargainViewModel, mutableState, (BaseRes) value);
            // Any kind other than 0 or 1 reaches here; only the third constructor sets such a
            // kind, and its captured data and extra state are cast to z3_2 before being passed.
            default:
                return SendGoodModalContentKt.listContent((z3_2) this.data, (MakeImageViewModel) this.viewModel, (l_2) this.bargainType, mutableState, (z3_2) this.bargainViewModel, (e0.h0_2) value);
        }
    }
}
