/*
 * A one-argument callback that combines three captured values with the argument it receives.
 * Selector 0 passes a List, an l_2 and an r1_2, plus the argument cast to q_2, to
 * handleUploadResult. Any other selector passes a view model, a scope and an l0_2, plus the
 * argument cast to ForSaleListSearchParams, to applySearch.
 */
package com.selvalin.components;

import com.selvalin.viewModel.ForSaleGoodsViewModel;
import com.selvalin.viewModel.ForSaleListSearchParams;

import e0.l0_2;

import i1.r1_2;

import java.util.List;

import jd.q_2;

import kotlinx.coroutines.CoroutineScope;

import yd.l_2;

public final class SendGoodLambda implements l_2 {
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The incoming argument always goes last, after the three captured values, and its
                // cast fails at call time if it is not the expected type.
                return FormItemKt.handleUploadResult((List) this.firstArg, (l_2) this.secondArg, (r1_2) this.thirdArg, (q_2) obj);
            default:
                return SendGoodModalContentKt.applySearch((ForSaleGoodsViewModel) this.firstArg, (CoroutineScope) this.secondArg, (l0_2) this.thirdArg, (ForSaleListSearchParams) obj);
        }
    }

    public SendGoodLambda(Object obj, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }
}
