/*
 * Captures one yd.l_2 callback and forwards it, with the caller's i1.o_2 and unboxed int, to one
 * of three static functions. Variant 0 goes to MyKt.orderMenuSection, 1 to
 * PublishKt.renderStepContent, and every other value to PublishKt.composeStepContent. The callback
 * is passed through untouched; this class never invokes it itself.
 */
package com.selvalin.pages;

public final class MyPublishAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final yd.l_2 callback;

    public MyPublishAction(yd.l_2 callback, int i) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return MyKt.orderMenuSection(this.callback, composer, intValue);
            case 1:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return PublishKt.renderStepContent(this.callback, composer2, intValue2);
            default:
                i1.o_2 composer3 = (i1.o_2) obj;
                int intValue3 = (Integer) obj2;
                return PublishKt.composeStepContent(this.callback, composer3, intValue3);
        }
    }
}
