/*
 * Captures fifteen NavHost arguments for replay when invoked with a Composer and a changed value,
 * choosing NavHostKt.g or NavHostKt.h by selector a. The two constructors differ only in whether
 * the start destination is a KClass or any Object. Each stores the start in a different field, so
 * invoke's fixed argument positions still line up.
 */
package androidx.navigation.compose;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import align.Alignment;
import functions.Function1;
import functions.Function2;
import reflect.KClass;
import runtime.Composer;

import java.util.Map;

public final class m_2 implements Function2 {
    // Selects which call invoke forwards to.
    public final int a;
    public final NavHostController b;
    /**
     * c and p swap roles by form. In form 1, c is the start KClass and p the route. In form 0, p
     * is the start Object and c the route KClass.
     */
    public final KClass c;
    public final Modifier d;
    public final Alignment e;
    public final Object p;
    public final Map f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    public final Function1 l;
    /**
     * m, n and o are passed, in that order, as the three trailing ints.
     */
    public final int m;
    public final int n;
    public final int o;

    /**
     * Selector-1 form. start goes into c and route into p, so the default branch passes c second
     * and casts p back to KClass fifth.
     */
    public m_2(NavHostController navController, KClass start, Modifier modifier, Alignment alignment, KClass route,
            Map typeMap, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changed, int changed1,
            int defaults) {
        a = 1;
        this.b = navController;
        this.c = start;
        this.d = modifier;
        this.e = alignment;
        this.p = route;
        this.f = typeMap;
        this.g = enterTransition;
        this.h = exitTransition;
        this.i = popEnterTransition;
        this.j = popExitTransition;
        this.k = sizeTransform;
        this.l = builder;
        this.m = changed;
        this.n = changed1;
        this.o = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // For example, the second constructor sets a to 0, so p (the start Object) goes second and
        // c (the route) fifth, the same positions the other form fills.
        switch (a) {
            case 0:
                return NavHostKt.g(b, p, d, e, c, f, g, h, i, j, k, l, m, n, o, (Composer) composer, (Integer) changed);
            default:
                // Only the first constructor sets a non-zero selector, and it always sets 1.
                return NavHostKt.h(b, c, d, e, (KClass) p, f, g, h, i, j, k, l, m, n, o, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Selector-0 form. start is kept in p because p is typed Object, while c only accepts a
     * KClass.
     */
    public m_2(NavHostController navController, Object start, Modifier modifier, Alignment alignment, KClass route,
            Map typeMap, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changed, int changed1,
            int defaults) {
        a = 0;
        this.b = navController;
        this.p = start;
        this.d = modifier;
        this.e = alignment;
        this.c = route;
        this.f = typeMap;
        this.g = enterTransition;
        this.h = exitTransition;
        this.i = popEnterTransition;
        this.j = popExitTransition;
        this.k = sizeTransform;
        this.l = builder;
        this.m = changed;
        this.n = changed1;
        this.o = defaults;
    }
}
