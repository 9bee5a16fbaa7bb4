/*
 * Holds up to six captured objects and two ints, and when invoked with a composer and a change
 * mask forwards them to one of four composable calls chosen by kind. The typed constructors fix
 * kind at 0 or 1, so case 2 and the default branch are reachable only through the general
 * constructor. Each Object slot is cast back to the type its branch expects, so one slot holds
 * different types for different kinds. Storing objects that don't match the kind fails with
 * ClassCastException only when invoke runs. Kinds 1 and 2 return the helper's own result, while
 * kind 0 and the default return jd.f0_2.a.
 */
package c0;

import com.selvalin.components.SearchBarKt;
import com.selvalin.pages.SellKt;
import com.selvalin.viewModel.InfoViewModel;

public final class ComposeLambda implements yd.p_2 {

    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;

    /**
     * Passed as the modifier in kinds 0 and 1 and in the default branch, but kind 2 reads it as
     * the String url.
     */
    public final Object modifier;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Passed unchanged in kinds 0, 1 and 2; only the default branch sets bit 0 on it and passes it
     * through i1.i_2.o.
     */
    public final int flags;

    public final Object fourth;

    public final Object fifth;

    /**
     * Kind 0 sets bit 0 on it and passes it through i1.i_2.o; every other branch passes it as is.
     */
    public final int changed;

    /**
     * Kind 0 constructor; each argument lands in the slot whose cast in case 0 matches its
     * declared type.
     */
    public ComposeLambda(androidx.compose.ui.d_2 modifier, e_2.e_3 first, e_2.l_2 second, v1.d_2.c_2 third, int flags, u0_2 fourth, q1.b_2 fifth, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The incoming changedArg is ignored here; the stored mask with bit 0 set is used
                // instead, e.g. changed 6 becomes 7 before i1.i_2.o.
                int updatedChanged = i1.i_2.o(this.changed | 1);
                e_2.e_3 horizontalArrangement = (e_2.e_3) this.first;
                e_2.l_2 verticalArrangement = (e_2.l_2) this.second;
                v1.d_2.c_2 alignment = (v1.d_2.c_2) this.third;
                int layoutFlags = this.flags;
                u0_2 currentState = (u0_2) this.fourth;
                q1.b_2 onAction = (q1.b_2) this.fifth;
                l0_2.b((androidx.compose.ui.d_2) this.modifier, horizontalArrangement, verticalArrangement, alignment, layoutFlags, currentState, onAction, (i1.o_2) composerArg, updatedChanged);
                return jd.f0_2.a;
            case 1:
                String label = (String) this.first;
                yd.l_2 onValueChange = (yd.l_2) this.second;
                androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.modifier;
                yd.p_2 leadingIcon = (yd.p_2) this.third;
                l0.g1_2 colors = (l0.g1_2) this.fourth;
                l0.f1_2 keyboardActions = (l0.f1_2) this.fifth;
                int textFlags = this.flags;
                int textChanged = this.changed;
                i1.o_2 composer = (i1.o_2) composerArg;
                // changedArg must be an Integer; a null value throws NullPointerException when
                // unboxed.
                int changedValue = (Integer) changedArg;
                return SearchBarKt.invokeCustomTextField(label, onValueChange, modifier, leadingIcon, colors, keyboardActions, textFlags, textChanged, composer, changedValue);
            case 2:
                String url = (String) this.modifier;
                yd.a_2 onBackClick = (yd.a_2) this.first;
                yd.a_2 onPlusClick = (yd.a_2) this.second;
                yd.a_2 onMessageClick = (yd.a_2) this.third;
                yd.a_2 onShareClick = (yd.a_2) this.fourth;
                InfoViewModel viewModel = (InfoViewModel) this.fifth;
                int sellFlags = this.flags;
                int sellChanged = this.changed;
                i1.o_2 composer2 = (i1.o_2) composerArg;
                int changedValue2 = (Integer) changedArg;
                return SellKt.renderHomeScreen(url, onBackClick, onPlusClick, onMessageClick, onShareClick, viewModel, sellFlags, sellChanged, composer2, changedValue2);
            default:
                androidx.compose.ui.d_2 modifier2 = (androidx.compose.ui.d_2) this.modifier;
                c2.d1_2 firstValue = (c2.d1_2) this.first;
                e1.n0_2 secondValue = (e1.n0_2) this.second;
                e1.p0_2 thirdValue = (e1.p0_2) this.third;
                w.v_2 fourthValue = (w.v_2) this.fourth;
                q1.b_2 fifthValue = (q1.b_2) this.fifth;
                // Here flags, not changed, gets bit 0 set, changed is passed unmodified after the
                // composer, and changedArg is ignored.
                int updatedFlags = i1.i_2.o(this.flags | 1);
                i1.o_2 composer3 = (i1.o_2) composerArg;
                e1.r0_2.a(modifier2, firstValue, secondValue, thirdValue, fourthValue, fifthValue, composer3, updatedFlags, this.changed);
                return jd.f0_2.a;
        }
    }

    /**
     * Kind 1 constructor; its parameter order of label, value callback, then modifier matches the
     * argument order of invokeCustomTextField.
     */
    public ComposeLambda(String first, yd.l_2 second, androidx.compose.ui.d_2 modifier, yd.p_2 third, l0.g1_2 fourth, l0.f1_2 fifth, int flags, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * General constructor that stores slots by position with an explicit kind; callers must fill
     * the slots the chosen branch reads, e.g. for kind 2 the url in modifier and the InfoViewModel
     * in fifth.
     */
    public ComposeLambda(Object modifier, Object first, Object second, Object third, Object fourth, Object fifth, int flags, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
        this.changed = changed;
    }
}
