/*
 * Tests a deep-link URI string against the stored NavDeepLink through NavDestinationImpl: tag 0
 * calls d, any other tag calls c, and the boolean is boxed for the caller.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import yd.l_2;

public final class f_2
    implements
        l_2 {
    @Override
    public final Object invoke(final Object packed) {
        String uri_str = (String) packed;

        switch (this.a) {
            case 0: {
                return Boolean.valueOf(NavDestinationImpl.d(this.b, uri_str));
            }
            default: {
                return Boolean.valueOf(NavDestinationImpl.c(this.b, uri_str));
            }
        }
    }

    public final int a;
    public final NavDeepLink b;
    public f_2(
        final NavDeepLink deepLink,
        final int i
    ) {
        this.a = i;
        this.b = deepLink;
    }
}
