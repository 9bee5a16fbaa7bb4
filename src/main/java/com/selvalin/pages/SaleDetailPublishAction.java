/*
 * Captures two yd.a_2 callbacks, a yd.l_2 callback, a PublishViewModel and two int values. It
 * forwards all six, followed by the caller's i1.o_2 and unboxed int, to one of three screen
 * functions. Variant 0 goes to ForSaleKt.showPublishBaseForSale, 1 to
 * PublishKt.renderMultiStepForm, and any other value to PublishKt.renderPublishScreen. The
 * captured values are passed in the same order to all three.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.PublishViewModel;

public final class SaleDetailPublishAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final yd.a_2 onBack;
    public final yd.a_2 onNext;
    public final yd.l_2 onChange;
    public final PublishViewModel publishViewModel;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The three trailing ints map as i to changedFlags, i10 to defaultFlags and i11 to variant.
     * Transposing them changes both which body runs and what the flags carry.
     */
    public SaleDetailPublishAction(yd.a_2 onBack, yd.a_2 onNext, yd.l_2 onChange, PublishViewModel publishViewModel, int i, int i10, int i11) {
        this.variant = i11;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onChange = onChange;
        this.publishViewModel = publishViewModel;
        this.changedFlags = i;
        this.defaultFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ForSaleKt.showPublishBaseForSale(this.onBack, this.onNext, this.onChange, this.publishViewModel, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return PublishKt.renderMultiStepForm(this.onBack, this.onNext, this.onChange, this.publishViewModel, this.changedFlags, this.defaultFlags, composer2, intValue2);
            default:
                i1.o_2 composer3 = (i1.o_2) obj;
                int intValue3 = (Integer) obj2;
                return PublishKt.renderPublishScreen(this.onBack, this.onNext, this.onChange, this.publishViewModel, this.changedFlags, this.defaultFlags, composer3, intValue3);
        }
    }
}
