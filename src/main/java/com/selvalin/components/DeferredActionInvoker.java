/*
 * Holds two untyped arguments and a selector, and when invoke() runs it casts them and forwards
 * them to one of six unrelated helpers. Nothing is checked at construction, so a mismatched
 * argument only fails when invoke() casts it.
 */
package com.selvalin.components;

import android.net.ConnectivityManager;

import androidx.navigation.NavController;

import com.selvalin.viewModel.GoodsOrderData;
import com.selvalin.viewModel.KanGoodCardViewModel;
import com.selvalin.viewModel.MakeImageViewModel;

import yd.a_2;
import yd.l_2;

public final class DeferredActionInvoker implements a_2 {
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final Object invoke() {
        // Argument order varies by case. Case 1 passes secondArg before firstArg, while every
        // other case passes firstArg first, so callers must store values to match the branch they
        // select.
        switch (this.selector) {
            case 0:
                return NetworkObserver$observeNetworkAsFlow$1.unregisterCallback((ConnectivityManager) this.firstArg, (NetworkObserver$observeNetworkAsFlow$1$callback$1) this.secondArg);
            case 1:
                return BargainMessageCompKt.onPickerOptionSelected((String) this.secondArg, (l_2) this.firstArg);
            case 2:
                return CouponListHeaderKt.handleBackIfNull((String) this.firstArg, (a_2) this.secondArg);
            case 3:
                return CustomerPopupKt.onVerifyCodeDismiss((MakeImageViewModel) this.firstArg, (l_2) this.secondArg);
            case 4:
                return KanConventionKt.navigateToGoodDetail((NavController) this.firstArg, (KanGoodCardViewModel) this.secondArg);
            // Any selector outside 0 to 4 lands here, and it requires firstArg to be an l_2 and
            // secondArg to be a GoodsOrderData.
            default:
                return OrderCardKt.invokeOnCheckContract((l_2) this.firstArg, (GoodsOrderData) this.secondArg);
        }
    }

    public DeferredActionInvoker(int i, Object obj, Object obj2) {
        this.selector = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
