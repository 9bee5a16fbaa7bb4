/*
 * Wraps one stored object in a Function0 whose invoke forwards it to one of two static calls.
 * Selector 0 treats it as a Context; any other value treats it as a CoroutineState.
 */
package androidx.navigation.compose;

import android.content.Context;

import functions.Function0;
import runtime.CoroutineState;

public final class h_2 implements Function0 {
    // Selects which call invoke forwards to.
    public final int a;
    public final Object b;

    public h_2(Object target, int id) {
        a = id;
        b = target;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.a((Context) b);
            default:
                return NavHostKt.D((CoroutineState) b);
        }
    }
}
