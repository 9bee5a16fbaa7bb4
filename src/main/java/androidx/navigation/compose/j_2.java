/*
 * Binds one stored object into a Function1. With selector 0 it is a Context and the argument a
 * Bundle. Any other selector treats it as a Function1 and the argument as
 * androidx.compose.animation.i_2, and each branch returns the call's result.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import functions.Function1;

public final class j_2 implements Function1 {
    // Selects which call invoke forwards to.
    public final int a;
    public final Object b;

    public j_2(Object target, int id) {
        a = id;
        b = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (a) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.b((Context) b, (Bundle) argument);
            default:
                return NavHostKt.z((Function1) b, (androidx.compose.animation.i_2) argument);
        }
    }
}
