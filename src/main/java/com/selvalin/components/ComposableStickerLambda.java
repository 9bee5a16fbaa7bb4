/*
 * Uses the same dispatch shape as ComposableSingletonLambda for four further bodies: variant 0
 * goes to SelectSendHisMsgKt, 1 and 2 to SendGoodModalContentKt, and any other value to
 * StickerPickerKt. The third argument is passed on as a boxed Integer, not unboxed.
 */
package com.selvalin.components;

public final class ComposableStickerLambda implements yd.q_2 {
    // Selects which singleton composable body this instance runs.
    public final int variant;

    public ComposableStickerLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SelectSendHisMsgKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, (Integer) obj3);
            case 1:
                // Variants 1 and 2 cast the first argument to e0.e_2 instead of c0.a2_2.
                return ComposableSingletons$SendGoodModalContentKt.lambda1$lambda0((e0.e_2) obj, (i1.o_2) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$SendGoodModalContentKt.lambda2$lambda1((e0.e_2) obj, (i1.o_2) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$StickerPickerKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, (Integer) obj3);
        }
    }
}
