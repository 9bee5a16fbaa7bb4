/*
 * Holds up to three captured values and an integer selector. When invoked with no arguments, it
 * casts the captured values to the types the selected handler declares and returns that handler's
 * result. Kinds 0 to 3 each name one handler, and every other kind falls through to the buy-order
 * handler. Which field carries which value differs per case, so the caller must fill the fields to
 * match the kind it passes.
 */
package com.selvalin.components;

import com.selvalin.components.model.MyBuyOrderList;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.ReportReleasedRes;

import yd.l_2;

/** No-argument action; {@code kind} selects which component handler runs. */
public final class ActionThunk implements yd.a_2 {
    /**
     * Read only in invoke; every value outside 0 to 3 reaches the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Positional form: each argument lands in the field of the same name.
     */
    public ActionThunk(Object payload, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AcIconListKt.onIconClick((AcIconListItem) this.payload, (InfoChitchatModel) this.secondArg, (l_2) this.thirdArg);
            // The option text comes from payload, the two states come from the other fields, and
            // the text is passed last.
            case 1: {
                String text = (String) this.payload;
                return BargainingPopupKt.onOptionSelected((i1.r1_2) this.secondArg, (i1.r1_2) this.thirdArg, text);
            }
            case 2:
                // Here thirdArg is passed before secondArg, unlike the neighbouring cases.
                return CustomerPopupKt.onConfirm((MakeImageViewModel) this.payload, (l_2) this.thirdArg, (yd.a_2) this.secondArg);
            case 3:
                return ForSaleOrderCardKt.onCardClick((ReportReleasedRes) this.payload, (l_2) this.thirdArg, (l_2) this.secondArg);
            default:
                return MyBuyOrderCardKt.onOrderClick((MyBuyOrderList) this.payload, (i1.r1_2) this.secondArg, (i1.r1_2) this.thirdArg);
        }
    }

    /**
     * Lists thirdArg before secondArg but still stores each in its matching field, so swapping the
     * arguments at a call site changes what invoke passes on.
     */
    public ActionThunk(Object payload, l_2 thirdArg, jd.d_2 secondArg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }
}
