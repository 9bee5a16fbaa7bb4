/*
 * Captures three objects and a kind and becomes a one-argument callback that forwards them with
 * the incoming value to one of fourteen handlers across chat, authentication, listing search,
 * message filter and chitchat flows. What each field holds depends entirely on kind, and invoke
 * casts each field to the type its handler expects. The constructor chosen decides how arguments
 * map to the second and third fields.
 */
package com.selvalin.pages;

import a2.j_2;

import android.content.Context;
import android.net.Uri;

import androidx.navigation.NavController;

import com.selvalin.viewModel.ConversationListState;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.ForSaleGoodsViewModel;
import com.selvalin.viewModel.ForSaleListSearchParams;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.KanMsgViewModel;
import com.selvalin.viewModel.LoadingViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.MyBuyViewModel;
import com.selvalin.viewModel.SaleOrderViewModel;

import e0.h0_2;

import i1.r1_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Chosen when the third argument's static type is r1_2, which is stored in second while the
     * middle argument goes to third. For example, new ViewModelFunction(ctx, loading, nav, 2)
     * yields second = nav and third = loading, which is what case 2 casts.
     */
    public ViewModelFunction(Object first, Object third, r1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every cast happens here, so a kind whose captured types do not match fails with
        // ClassCastException on the first call.
        switch (kind) {
            case 0: return ConversationKt$ChatScreen$10$1$1.handle((j_2) first, (r1_2) second, (r1_2) third, (b2.c_2) p0);
            case 1: return AuthenticationKt.onAuthResult((Context) first, (Function0) second, (LoadingViewModel) third, (jd.q_2) p0);
            case 2: return AuthenticationKt.onAuthResultUpdateState((Context) first, (LoadingViewModel) third, (r1_2) second, (jd.q_2) p0);
            case 3: return ConversationKt.groupMemberList((List) first, (List) second, (Function2) third, (h0_2) p0);
            case 4: return ConversationKt.chatScreenComposeAction((MsgViewModel) first, (r1_2) second, (r1_2) third, (l3.l0_2) p0);
            case 5: return ConversationKt.onAttachmentPicked((Context) first, (MsgViewModel) third, (r1_2) second, (Uri) p0);
            case 6: return ConversationKt.sendFieldAction((l3.l0_2) first, (List) second, (Function1) third, (l3.l0_2) p0);
            // Kinds 7, 9, 11 and 12 share one shape for four listing screens: a view model, a
            // CoroutineScope, an e0.l0_2 and ForSaleListSearchParams.
            case 7: return ForSaleGoodsKt.onSearchParamsChange((ForSaleGoodsViewModel) first, (CoroutineScope) second, (e0.l0_2) third, (ForSaleListSearchParams) p0);
            // Kinds 8 and 13 take a Boolean; kind 8 expects first, second and third to be a
            // NavController, a DetailViewModel and a Context.
            case 8: return GoodDetailKt.onInfoChitchatResult((NavController) first, (DetailViewModel) second, (Context) third, (Boolean) p0);
            case 9: return KanMsgKt.onSearchParamsChange((KanMsgViewModel) first, (CoroutineScope) second, (e0.l0_2) third, (ForSaleListSearchParams) p0);
            case 10: return MsgKt.applyFilter((ConversationListViewModel) first, (CoroutineScope) second, (e0.l0_2) third, (ConversationListState) p0);
            case 11: return MyBuyKt.onSearchParamsChange((MyBuyViewModel) first, (CoroutineScope) second, (e0.l0_2) third, (ForSaleListSearchParams) p0);
            case 12: return SaleOrderKt.onSearchParamsChange((SaleOrderViewModel) first, (CoroutineScope) second, (e0.l0_2) third, (ForSaleListSearchParams) p0);
            default: return SellKt.onChitchatResult((InfoChitchatModel) first, (NavController) third, (r1_2) second, (Boolean) p0);
        }
    }

    /**
     * Stores the arguments in the order given, unlike the r1_2 overload.
     */
    public ViewModelFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
