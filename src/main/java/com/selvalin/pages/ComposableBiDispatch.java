/*
 * Holds only a kind and sends a two-argument call to one of thirteen routines: eleven
 * parameterless composable singletons from several pages and two conversation helpers.
 */
package com.selvalin.pages;

import androidx.compose.runtime.Composer;

import io.rong.imlib.model.Message;

import kotlin.jvm.functions.Function2;

public final class ComposableBiDispatch implements Function2 {
    public final int kind;

    /**
     * No other state is captured, so instances with equal kinds behave identically.
     */
    public ComposableBiDispatch(int kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // For kinds 0 to 10 the arguments must be a Composer and an Integer.
        switch (kind) {
            case 0: return ComposableSingletons$PublishKt.lambda$_100738054$1((Composer) p0, (Integer) p1);
            case 1: return ComposableSingletons$PublishKt.lambda$_1273960018$1((Composer) p0, (Integer) p1);
            case 2: return ComposableSingletons$RecycleMsgServiceKt.lambda$1123933812$1((Composer) p0, (Integer) p1);
            case 3: return ComposableSingletons$SellKt.lambda$_1351008844$1((Composer) p0, (Integer) p1);
            case 4: return ComposableSingletons$SellKt.lambda$2017586003$1((Composer) p0, (Integer) p1);
            case 5: return ComposableSingletons$VerifyKt.lambda$_1422523243$1((Composer) p0, (Integer) p1);
            case 6: return ComposableSingletons$VerifyKt.lambda$_1692362677$1((Composer) p0, (Integer) p1);
            case 7: return ComposableSingletons$VerifyKt.lambda$_1834272370$1((Composer) p0, (Integer) p1);
            case 8: return ComposableSingletons$VerifyKt.lambda$_487687393$1((Composer) p0, (Integer) p1);
            case 9: return ComposableSingletons$VerifyKt.lambda$_629597086$1((Composer) p0, (Integer) p1);
            case 10: return ComposableSingletons$ZhuxiaoCodeKt.lambda$_665463539$1((Composer) p0, (Integer) p1);
            // Kind 11 reuses the same two-argument shape for plain data and takes two Strings
            // instead.
            case 11: return ConversationKt.groupMemberName((String) p0, (String) p1);
            // Kind 12 and any higher or negative kind expect an Integer and a Message, so a wrong
            // kind surfaces as a ClassCastException.
            default: return ConversationKt.messageItemKey((Integer) p0, (Message) p1);
        }
    }
}
