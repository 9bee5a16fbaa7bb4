/*
 * Wraps a ComposeNavigator, two l_2 functions and an r1_2 into a one-argument function. On each
 * call it casts its argument to androidx.compose.animation.i_2 and hands all five values to
 * NavHostKt.C for kind 0, or to NavHostKt.b for any other kind.
 */
package androidx.navigation.compose;

import i1.r1_2;

public final class t_2 implements yd.l_2 {
    // Selects which transition builder this lambda calls.
    public final int a;

    public final ComposeNavigator b;

    public final yd.l_2 c;

    public final yd.l_2 d;

    public final r1_2 e;

    /**
     * The caller supplies the kind, and only 0 is distinguished, so every non-zero kind behaves
     * the same.
     */
    public t_2(ComposeNavigator composeNavigator, yd.l_2 function1, yd.l_2 secondFunction, r1_2 mutableState, int kind) {
        this.a = kind;
        this.b = composeNavigator;
        this.c = function1;
        this.d = secondFunction;
        this.e = mutableState;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.a) {
            case 0:
                return NavHostKt.C(this.b, this.c, this.d, this.e, (androidx.compose.animation.i_2) scope);
            default:
                return NavHostKt.b(this.b, this.c, this.d, this.e, (androidx.compose.animation.i_2) scope);
        }
    }
}
