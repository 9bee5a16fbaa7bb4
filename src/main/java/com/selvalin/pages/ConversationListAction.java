/*
 * Bundles two unrelated population bodies behind one single-argument callable, and each
 * constructor fixes the variant while filling a shared set of fields. Variant 0 builds a
 * conversation list through MsgKt.buildConversationList from an e0.h0_2 scope. Variant 1 fills a
 * merchant grid through RecycleMsgServiceKt.populateMerchantGrid from an f0.h0_2 scope. Because
 * the fields are typed loosely, invoke() casts them back to what the matching constructor stored,
 * so each variant works only with the fields filled by its own constructor.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavController;

import com.google.accompanist.permissions.MultiplePermissionsState;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.RecycleMerchantModel;

import i1.z3_2;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationListAction implements yd.l_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    /**
     * Holds a ConversationListViewModel for variant 0 and a RecycleMerchantModel for variant 1.
     * invoke() casts it to whichever type the variant implies.
     */
    public final androidx.lifecycle.p0_2 viewModel;
    /**
     * Holds a CoroutineScope in variant 0 and a MultiplePermissionsState in variant 1.
     */
    public final Object scopeOrPermissions;
    /**
     * Holds an e0.l0_2 list state in variant 0 and a Context in variant 1.
     */
    public final Object stateOrContext;
    public final i1.r1_2 mutableState;
    public final z3_2 firstState;
    public final z3_2 secondState;
    public final NavController navController;
    /**
     * Declared as z3_2 but filled from an i1.r1_2 argument by both constructors. Variant 1 casts
     * it back to i1.r1_2 before passing it on.
     */
    public final z3_2 thirdState;

    public ConversationListAction(ConversationListViewModel conversationListViewModel, CoroutineScope coroutineScope, e0.l0_2 listState, i1.r1_2 mutableState, i1.r1_2 mutableState2, i1.r1_2 mutableState3, NavController navController, i1.r1_2 mutableState4) {
        this.variant = 0;
        this.viewModel = conversationListViewModel;
        this.scopeOrPermissions = coroutineScope;
        this.stateOrContext = listState;
        this.mutableState = mutableState;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.navController = navController;
        this.thirdState = mutableState4;
    }

    public ConversationListAction(i1.r1_2 mutableState, RecycleMerchantModel recycleMerchantModel, MultiplePermissionsState multiplePermissionsState, i1.r1_2 mutableState2, NavController navController, Context context, i1.r1_2 mutableState3, i1.r1_2 mutableState4) {
        this.variant = 1;
        this.firstState = mutableState;
        this.viewModel = recycleMerchantModel;
        this.scopeOrPermissions = multiplePermissionsState;
        this.secondState = mutableState2;
        this.navController = navController;
        this.stateOrContext = context;
        this.mutableState = mutableState3;
        this.thirdState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                e0.h0_2 listScope = (e0.h0_2) obj;
                return MsgKt.buildConversationList((ConversationListViewModel) this.viewModel, (CoroutineScope) this.scopeOrPermissions, (e0.l0_2) this.stateOrContext, this.mutableState, this.firstState, this.secondState, this.navController, this.thirdState, listScope);
            default:
                f0.h0_2 gridScope = (f0.h0_2) obj;
                return RecycleMsgServiceKt.populateMerchantGrid(this.firstState, (RecycleMerchantModel) this.viewModel, (MultiplePermissionsState) this.scopeOrPermissions, this.secondState, this.navController, (Context) this.stateOrContext, this.mutableState, (i1.r1_2) this.thirdState, gridScope);
        }
    }
}
