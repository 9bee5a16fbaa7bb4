/*
 * Captures one i1.r1_2 state holder and passes it, with the caller's i1.o_2 and unboxed int, to
 * ForSaleKt.renderIconButton for variant 0, to LoginKt.loginBackdrop for 1, or to
 * PublishKt.renderPermissionPrompt for any other value. The holder is passed as a reference, so
 * whichever target runs shares it with everyone else holding that reference.
 */
package com.selvalin.pages;

public final class SaleLoginPublishAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final i1.r1_2 state;

    public SaleLoginPublishAction(i1.r1_2 mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ForSaleKt.renderIconButton(this.state, composer, intValue);
            case 1:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return LoginKt.loginBackdrop(this.state, composer2, intValue2);
            default:
                i1.o_2 composer3 = (i1.o_2) obj;
                int intValue3 = (Integer) obj2;
                return PublishKt.renderPermissionPrompt(this.state, composer3, intValue3);
        }
    }
}
