/*
 * Combines two values captured at construction with one value supplied later, and forwards all
 * three to a static handler chosen by index. The captured values are stored as Object and cast
 * only when invoke runs. The caller must therefore pair each index with values of the types that
 * branch expects.
 */
package com.selvalin.pages;

import android.content.Context;

import com.selvalin.components.SendResult;
import com.selvalin.viewModel.ForSaleGoodsViewModel;
import com.selvalin.viewModel.GoodsViewModel;
import com.selvalin.viewModel.KanMsgViewModel;
import com.selvalin.viewModel.MyBuyViewModel;
import com.selvalin.viewModel.SaleOrderViewModel;

import e0.h0_2;
import i1.r1_2;
import i1.z3_2;
import yd.a_2;
import yd.l_2;

public final class ArgFunction1 implements l_2 {
    /**
     * 0 to 7 select a listed handler, and any other index runs the SaleOrderKt branch.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public ArgFunction1(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // A wrong pairing of index and captured values surfaces only here, as a
        // ClassCastException. Integer and Boolean values are passed boxed rather than unboxed, so
        // a null value reaches the handler. For example, index 2 with a GoodsViewModel turns
        // invoke(1) into GoodsKt.onTabSelected(viewModel, second, 1).
        switch(caseIndex) {
            case 0:
                return ConversationKt.onSendResult((r1_2)this.first, (r1_2)this.second, (SendResult)value);
            case 1:
                return ForSaleGoodsKt.onTabSelected((ForSaleGoodsViewModel)this.first, (z3_2)this.second, (Integer)value);
            case 2:
                return GoodsKt.onTabSelected((GoodsViewModel)this.first, (z3_2)this.second, (Integer)value);
            case 3:
                return KanMsgKt.onTabSelected((KanMsgViewModel)this.first, (z3_2)this.second, (Integer)value);
            case 4:
                return MyBuyKt.onTabSelected((MyBuyViewModel)this.first, (z3_2)this.second, (Integer)value);
            case 5:
                return MyBuyKt.orderListContent((z3_2)this.first, (z3_2)this.second, (h0_2)value);
            case 6:
                return MyKt.onChitchatResult((l_2)this.first, (Context)this.second, (Boolean)value);
            case 7:
                return PublishKt.buildTogglePrompt((a_2)this.first, (a_2)this.second, (Boolean)value);
            default:
                return SaleOrderKt.onTabSelected((SaleOrderViewModel)this.first, (z3_2)this.second, (Integer)value);
        }
    }
}
