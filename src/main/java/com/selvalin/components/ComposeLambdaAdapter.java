/*
 * Routes three unrelated composable calls through one two-argument invoke, which casts the first
 * argument to o_2 and unboxes the second from Integer. Each constructor fixes the selector and
 * stores its arguments in shared Object-typed fields. The same field therefore means different
 * things per selector: modifier holds a String for 0, an a_2 for 1 and a d_2 for 2.
 */
package com.selvalin.components;

import androidx.navigation.NavController;

import c2.d1_2;

import com.selvalin.pages.GoodDetailKt;
import com.selvalin.viewModel.DetailViewModel;

import i1.o_2;

import yd.a_2;
import yd.p_2;

public final class ComposeLambdaAdapter implements p_2 {
    public final int selector;
    public final boolean flag;
    public final Object modifier;
    public final Object stateOrText;
    public final Object navOrText;
    public final a_2 action;
    /**
     * Declared as jd.d_2 but holds an a_2 or a p_2 depending on the constructor, and each branch
     * casts it back to the type its constructor stored.
     */
    public final jd.d_2 secondAction;
    public final int intParam;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 comes only from the String constructor, 1 from the DetailViewModel
        // constructor and 2 from the d_2 constructor. The casts in each branch match only their
        // own constructor, so any other pairing throws ClassCastException.
        switch (this.selector) {
            case 0:
                // obj2 must be a non-null Integer, since unboxing null throws NullPointerException
                // here and in the other two branches.
                return ConfirmDialogKt.ConfirmDialogRecompose(this.flag, (String) this.modifier, (String) this.stateOrText, (String) this.navOrText, this.action, (a_2) this.secondAction, this.intParam, this.flags, (o_2) obj, ((Integer) obj2).intValue());
            case 1:
                return GoodDetailKt.bottomBar(this.flag, this.action, (a_2) this.secondAction, (a_2) this.modifier, (DetailViewModel) this.stateOrText, (NavController) this.navOrText, this.intParam, this.flags, (o_2) obj, ((Integer) obj2).intValue());
            default:
                // Unlike the other branches, this one sets the lowest bit of intParam before
                // passing it through o (for example, 6 becomes 7). It discards the callee's result
                // and returns jd.f0_2.a instead.
                e1.a2_2.a(this.action, (androidx.compose.ui.d_2) this.modifier, this.flag, (e1.x1_2) this.stateOrText, (d1_2) this.navOrText, (p_2) this.secondAction, (o_2) obj, i1.i_2.o(this.intParam | 1), this.flags);
                return jd.f0_2.a;
        }
    }

    public ComposeLambdaAdapter(boolean flag, a_2 action, a_2 secondAction, a_2 modifier, DetailViewModel stateOrText, NavController navOrText, int intParam, int flags) {
        this.selector = 1;
        this.flag = flag;
        this.action = action;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.stateOrText = stateOrText;
        this.navOrText = navOrText;
        this.intParam = intParam;
        this.flags = flags;
    }

    public ComposeLambdaAdapter(a_2 action, androidx.compose.ui.d_2 modifier, boolean flag, e1.x1_2 stateOrText, d1_2 navOrText, p_2 secondAction, int intParam, int flags) {
        this.selector = 2;
        this.action = action;
        this.modifier = modifier;
        this.flag = flag;
        this.stateOrText = stateOrText;
        this.navOrText = navOrText;
        this.secondAction = secondAction;
        this.intParam = intParam;
        this.flags = flags;
    }

    public ComposeLambdaAdapter(boolean flag, String str, String str2, String str3, a_2 action, a_2 secondAction, int intParam, int flags) {
        this.selector = 0;
        this.flag = flag;
        this.modifier = str;
        this.stateOrText = str2;
        this.navOrText = str3;
        this.action = action;
        this.secondAction = secondAction;
        this.intParam = intParam;
        this.flags = flags;
    }
}
