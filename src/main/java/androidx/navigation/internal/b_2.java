/*
 * Tests a NavDestination with one of two NavControllerImpl checks bound to the stored controller:
 * tag 0 calls d, any other tag calls l, and the boolean result is boxed.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import yd.l_2;

public final class b_2
    implements
        l_2 {
    @Override
    public final Object invoke(final Object packed){
        NavDestination visitor = (NavDestination) packed;

        switch (this.a) {
            case 0: {
                return Boolean.valueOf(NavControllerImpl.d(this.b, visitor));
            }
            default: {
                return Boolean.valueOf(NavControllerImpl.l(this.b, visitor));
            }
        }
    }

    public final int a;
    public final NavControllerImpl b;
    public b_2(
        final NavControllerImpl controller,
        final int i
    ) {
        this.a = i;
        this.b = controller;
    }
}
