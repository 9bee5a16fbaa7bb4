/*
 * Holds the full argument set of one of three NavHostKt functions and replays it as a two-argument
 * function taking an o_2 and an Integer. The only constructor takes the kind explicitly and fills
 * all eleven fields. The three branches therefore differ only in which NavHostKt function they
 * call, never in the arguments they pass.
 */
package androidx.navigation.compose;

import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import i1.o_2;

public final class s_2 implements yd.p_2 {
    // Selects which NavHost overload this lambda re-invokes.
    public final int a;

    public final NavHostController b;

    public final NavGraph c;

    public final androidx.compose.ui.d_2 d;

    public final v1.d_2 e;

    public final yd.l_2 f;

    public final yd.l_2 g;

    public final yd.l_2 h;

    public final yd.l_2 i;

    public final yd.l_2 j;

    /**
     * The two ints are forwarded unchanged after the five l_2 functions.
     */
    public final int k;

    public final int l;

    /**
     * Kind 0 selects NavHostKt.i and 1 selects NavHostKt.f; any other value, not only 2, selects
     * NavHostKt.e.
     */
    public s_2(NavHostController navHostController, NavGraph navGraph, androidx.compose.ui.d_2 modifier, v1.d_2 alignment, yd.l_2 function1, yd.l_2 secondFunction, yd.l_2 thirdFunction, yd.l_2 fourthFunction, yd.l_2 fifthFunction, int changed, int defaults, int kind) {
        this.a = kind;
        this.b = navHostController;
        this.c = navGraph;
        this.d = modifier;
        this.e = alignment;
        this.f = function1;
        this.g = secondFunction;
        this.h = thirdFunction;
        this.i = fourthFunction;
        this.j = fifthFunction;
        this.k = changed;
        this.l = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each branch unboxes the second argument, so a null or non-Integer value fails before any
        // NavHostKt call.
        switch (this.a) {
            case 0:
                return NavHostKt.i(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, (o_2) first, ((Integer) second).intValue());
            case 1:
                return NavHostKt.f(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, (o_2) first, ((Integer) second).intValue());
            default:
                return NavHostKt.e(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, (o_2) first, ((Integer) second).intValue());
        }
    }
}
