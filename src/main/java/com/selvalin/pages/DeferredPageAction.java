/*
 * Defers one of six static calls until invoke() is called with no arguments, using three untyped
 * values captured by the caller. Each variant casts first, second and third to the types its
 * target needs. A mismatch between the constructor arguments and the variant is therefore detected
 * only as a ClassCastException when invoke() runs, not at construction.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavController;

import com.selvalin.viewModel.CouponListItem;
import com.selvalin.viewModel.CouponListPage;
import com.selvalin.viewModel.ForSaleViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.LoginViewModel;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.PublishViewModel;

public final class DeferredPageAction implements yd.a_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order must follow the target. For example, variant 3 expects an InfoChitchatModel,
     * a yd.l_2 and a Context, in that order, while variant 5 or any unlisted number expects a
     * LoginViewModel, a NavController and an i1.r1_2.
     */
    public DeferredPageAction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ConversationKt.chatScreenEffect((MsgViewModel) this.first, (e0.l0_2) this.second, (i1.r1_2) this.third);
            case 1:
                return CouponListKt.invokeUseCoupon((yd.p_2) this.first, (CouponListPage) this.second, (CouponListItem) this.third);
            case 2:
                return ForSaleKt.validateStep2((ForSaleViewModel) this.first, (Context) this.second, (MakeImageViewModel) this.third);
            case 3:
                return MyKt.requestChitchatInfo((InfoChitchatModel) this.first, (yd.l_2) this.second, (Context) this.third);
            case 4:
                return PublishKt.requestPermissionsAndSave((PublishViewModel) this.first, (Context) this.second, (i1.r1_2) this.third);
            default:
                return SettingKt.logOutAndNavigateHome((LoginViewModel) this.first, (NavController) this.second, (i1.r1_2) this.third);
        }
    }
}
