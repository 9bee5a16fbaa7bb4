/*
 * Passes one captured object, an int argument and a flags int, along with the Composer and
 * invoke's int, to one of six page or view-model methods chosen by kind. Each case casts target to
 * the type its method expects, so the kind and target given to the constructor must agree.
 */
package com.selvalin;

import androidx.compose.ui.d_2;

import com.selvalin.components.MyTagKt;
import com.selvalin.pages.ConversationKt;
import com.selvalin.pages.GoodDetailKt;
import com.selvalin.pages.VerifyKt;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.LoadingViewModel;
import com.selvalin.viewModel.VerifyViewModel;

import i1.Composer;

import yd.Function0;
import yd.Function2;

public final class ViewModelContentLambda implements Function2 {
    // Selects which composable lambda body this instance runs.
    public final int kind;
    public final int intArg;
    public final Object target;
    public final int flags;

    /**
     * Both constructors take kind last and differ only in whether the int argument or the object
     * comes first. For example, (3, vm, 0, 5) and (vm, 3, 0, 5) build the same state.
     */
    public ViewModelContentLambda(int i, Object obj, int i2, int i3) {
        this.kind = i3;
        this.intArg = i;
        this.target = obj;
        this.flags = i2;
    }

    public ViewModelContentLambda(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.intArg = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return MainActivityKt.App$lambda$65((InfoChitchatModel) this.target, this.intArg, this.flags, composer, intValue);
            case 1:
                return MyTagKt.MyTag$lambda$16((LoadingViewModel) this.target, this.intArg, this.flags, composer, intValue);
            case 2:
                return ConversationKt.ConversationScreen$lambda$88((d_2) this.target, this.intArg, this.flags, composer, intValue);
            case 3:
                // Kinds 3 and 4 pass intArg before target, unlike the other cases, because their
                // methods take the int first.
                return GoodDetailKt.GoodDetailScreen$lambda$29(this.intArg, (Function0) this.target, this.flags, composer, intValue);
            case 4:
                return GoodDetailKt.GoodMoreScreen$lambda$24(this.intArg, (String) this.target, this.flags, composer, intValue);
            // Default handles kind 5 and every other unmatched value, and it requires a
            // VerifyViewModel target.
            default:
                return VerifyKt.VerifyScreen$lambda$79((VerifyViewModel) this.target, this.intArg, this.flags, composer, intValue);
        }
    }
}
