/*
 * Sends a call with an a2_2 receiver, a Composer and an Integer to one of three stateless
 * composable singletons, two from the verify page and one from the ZhuxiaoCode page.
 */
package com.selvalin.pages;

import androidx.compose.runtime.Composer;

import c0.a2_2;

import kotlin.jvm.functions.Function3;

public final class VerifyTripleDispatch implements Function3 {
    public final int kind;

    public VerifyTripleDispatch(int kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Kinds 0 and 1 pick the verify lambdas; every other value picks the ZhuxiaoCode one.
        switch (kind) {
            case 0: return ComposableSingletons$VerifyKt.lambda$_1080220510$1((a2_2) p0, (Composer) p1, (Integer) p2);
            case 1: return ComposableSingletons$VerifyKt.lambda$530479160$1((a2_2) p0, (Composer) p1, (Integer) p2);
            default: return ComposableSingletons$ZhuxiaoCodeKt.lambda$1014942053$1((a2_2) p0, (Composer) p1, (Integer) p2);
        }
    }
}
