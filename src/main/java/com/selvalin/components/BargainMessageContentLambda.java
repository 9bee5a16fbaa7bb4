/*
 * Forwards a three-argument call to one of two composable bodies, adding values captured at
 * construction. The first constructor sets kind 0, which routes to
 * BargainMessageCompKt.bargainMessageContent; the second sets kind 1, which routes to
 * GoodDetailKt.goodDetailContent. Both variants share loosely typed slots, so the constructor that
 * fills a slot and the cast in invoke that reads it must agree on what it holds.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.p0_2;
import androidx.navigation.NavController;

import c0.t1_2;
import c0.v_2;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.pages.GoodDetailKt;
import com.selvalin.viewModel.BargainingMessageViewModel;
import com.selvalin.viewModel.CategoryPropertyState;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.MsgViewModel;

import e0.l0_2;

import i1.p1_2;
import i1.r1_2;

import io.rong.imlib.model.Message;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function3<X>}
 * in BargainMessageCompKt and GoodDetailKt.
 */
public final class BargainMessageContentLambda implements Function3 {
    /**
     * Only the constructors set this, to 0 or 1; invoke treats any value other than 0 as the
     * goods-detail variant.
     */
    public final int kind;
    public final Object model;
    public final Object context;
    public final CoroutineScope scope;
    /**
     * In kind 0 this holds the r1_2 config; in kind 1 it holds the p1_2 list state, which invoke
     * casts back to p1_2.
     */
    public final r1_2 option;
    public final Object message;
    public final Object messageType;
    /**
     * Holds the BargainingMessageViewModel in kind 0 and the DetailViewModel in kind 1.
     */
    public final p0_2 viewModel;
    public final r1_2 stateA;
    public final r1_2 stateB;
    public final r1_2 stateC;

    public BargainMessageContentLambda(ConversationContext tip, BargainMessageType type,
            BargainingMessageViewModel vm, CoroutineScope scope, MsgViewModel model,
            Message message, r1_2 stateA, r1_2 stateB, r1_2 stateC,
            r1_2 config) {
        kind = 0;
        context = tip; messageType = type; viewModel = vm; this.model = model;
        this.scope = scope; this.message = message; this.stateA = stateA;
        this.stateB = stateB; this.stateC = stateC; option = config;
    }

    /**
     * Parameter names do not match the slots they fill: the NavController goes to messageType, the
     * CategoryPropertyState to model, the l0_2 to context and the DetailViewModel to viewModel,
     * and invoke reads each back from that same slot.
     */
    public BargainMessageContentLambda(NavController model, CategoryPropertyState context,
            DetailViewModel messageType, l0_2 viewModel, p1_2 listState,
            r1_2 stateA, r1_2 stateB, r1_2 stateC,
            List message, CoroutineScope scope) {
        kind = 1;
        this.model = context; this.context = viewModel; this.messageType = model; this.viewModel = messageType;
        this.scope = scope; this.message = message; option = listState;
        this.stateA = stateA; this.stateB = stateB; this.stateC = stateC;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Argument a is the layout scope (v_2 or t1_2), b the Composer and c the boxed changed
        // flags.
        switch (kind) {
            case 0: return BargainMessageCompKt.bargainMessageContent((ConversationContext) context, (BargainMessageType) messageType, (BargainingMessageViewModel) viewModel, scope, (MsgViewModel) model, (Message) message, stateA, stateB, stateC, option, (v_2) a, (Composer) b, (Integer) c);
            default: return GoodDetailKt.goodDetailContent((l0_2) context, (NavController) messageType, (DetailViewModel) viewModel, (CategoryPropertyState) model, scope, (List) message, (p1_2) option, stateA, stateB, stateC, (t1_2) a, (Composer) b, (Integer) c);
        }
    }
}
