/*
 * Captures an int, a String, two booleans, a yd.a_2 callback and another int. It forwards them in
 * that order, followed by the caller's i1.o_2 and unboxed int, to ForSaleKt.showStepItem for
 * variant 0 or to PublishKt.publishStepItem for any other variant.
 */
package com.selvalin.pages;

public final class SaleOrPublishAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final int number;
    public final String text;
    public final boolean checked;
    public final boolean enabled;
    public final yd.a_2 onClick;
    public final int flags;

    /**
     * i becomes number, i10 becomes flags and i11 becomes variant, while z and z10 map to checked
     * and enabled in that order.
     */
    public SaleOrPublishAction(int i, String str, boolean z, boolean z10, yd.a_2 onClick, int i10, int i11) {
        this.variant = i11;
        this.number = i;
        this.text = str;
        this.checked = z;
        this.enabled = z10;
        this.onClick = onClick;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ForSaleKt.showStepItem(this.number, this.text, this.checked, this.enabled, this.onClick, this.flags, composer, intValue);
            default:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return PublishKt.publishStepItem(this.number, this.text, this.checked, this.enabled, this.onClick, this.flags, composer2, intValue2);
        }
    }
}
