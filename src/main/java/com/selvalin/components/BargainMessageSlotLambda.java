/*
 * Runs one of three bargain actions with a fixed set of captured values when called with no
 * arguments. The caller passes kind 0 (customer edit) or 1 (customer price) to the first
 * constructor; the second constructor always uses kind 2 (start bargain). Every action receives
 * the same twelve values in the same order, so the two constructors must fill the fields
 * identically even though their parameters come in different orders.
 */
package com.selvalin.components;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.MsgViewModel;

import i1.r1_2;

import io.rong.imlib.model.Message;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function0<X>}
 * in BargainMessageCompKt.
 */
public final class BargainMessageSlotLambda implements Function0 {
    /**
     * Only 0 and 1 select specific actions; any other value, including the 2 set by the second
     * constructor, starts a bargain.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final Message message;
    public final BargainMessageType messageType;
    public final BargainingMessageViewModel bargainModel;
    public final MsgViewModel model;
    public final r1_2 stateA;
    public final r1_2 stateB;
    public final r1_2 stateC;
    public final r1_2 stateD;
    public final r1_2 stateE;
    public final r1_2 stateF;
    public final r1_2 stateG;

    /**
     * Parameters are shifted against the fields: model (a BargainingMessageViewModel) fills
     * bargainModel, messageType (a MsgViewModel) fills model, stateA (a BargainMessageType) fills
     * messageType, and stateB through stateH fill stateA through stateG.
     */
    public BargainMessageSlotLambda(CoroutineScope scope, Message message, BargainingMessageViewModel model,
            MsgViewModel messageType, BargainMessageType stateA, r1_2 stateB,
            r1_2 stateC, r1_2 stateD, r1_2 stateE, r1_2 stateF,
            r1_2 stateG, r1_2 stateH, int kind) {
        this.kind = kind;
        this.scope = scope; this.message = message; this.bargainModel = model;
        this.model = messageType; this.messageType = stateA;
        this.stateA = stateB; this.stateB = stateC; this.stateC = stateD;
        this.stateD = stateE; this.stateE = stateF; this.stateF = stateG; this.stateG = stateH;
    }

    /**
     * Here parameter names match field names, so no shift is needed; the result matches what the
     * first constructor builds.
     */
    public BargainMessageSlotLambda(CoroutineScope scope, r1_2 stateA, MsgViewModel model,
            BargainMessageType messageType, r1_2 stateB, Message message,
            BargainingMessageViewModel bargainModel, r1_2 stateC, r1_2 stateD,
            r1_2 stateE, r1_2 stateF, r1_2 stateG) {
        kind = 2;
        this.scope = scope; this.stateA = stateA; this.model = model;
        this.messageType = messageType; this.stateB = stateB;
        this.message = message; this.bargainModel = bargainModel;
        this.stateC = stateC; this.stateD = stateD; this.stateE = stateE;
        this.stateF = stateF; this.stateG = stateG;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        // All three branches pass scope, stateA, model, messageType, stateB, message, bargainModel
        // and stateC to stateG in this exact order.
        switch (kind) {
            case 0: return BargainMessageCompKt.submitCustomerEditAction(scope, stateA, model, messageType, stateB, message, bargainModel, stateC, stateD, stateE, stateF, stateG);
            case 1: return BargainMessageCompKt.submitCustomerPriceAction(scope, stateA, model, messageType, stateB, message, bargainModel, stateC, stateD, stateE, stateF, stateG);
            default: return BargainMessageCompKt.startBargainAction(scope, stateA, model, messageType, stateB, message, bargainModel, stateC, stateD, stateE, stateF, stateG);
        }
    }
}
