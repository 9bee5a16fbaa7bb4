/*
 * Captures a yd.a_2 action and an i1.r1_2 state holder. It forwards both, with the caller's i1.o_2
 * and unboxed int, to ForSaleKt.renderDismissButton for variant 0 or to
 * PublishKt.renderDismissibleDialog for any other variant, and returns the target's result.
 */
package com.selvalin.pages;

public final class SellPublishAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final yd.a_2 action;
    public final i1.r1_2 state;

    public SellPublishAction(yd.a_2 action, i1.r1_2 state, int i) {
        this.variant = i;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ForSaleKt.renderDismissButton(this.action, this.state, composer, intValue);
            default:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return PublishKt.renderDismissibleDialog(this.action, this.state, composer2, intValue2);
        }
    }
}
