/*
 * Updates one captured r1_2 state holder with a single new value, choosing among fourteen handlers
 * by kind. Each case casts the argument to the type its handler needs, so the caller must pass the
 * value type that matches the kind.
 */
package com.selvalin.components;

import f.a_2;

import i1.r1_2;

import kotlin.jvm.functions.Function1;

import t2.p_2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function1<X>}
 * in several component files.
 */
public final class ValueChangeLambda implements Function1 {
    public final int kind;
    public final r1_2 state;

    public ValueChangeLambda(r1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object a) {
        int kind = this.kind;
        switch (kind) {
            // Kinds 0 to 2, 6 to 8, 12, 13 and any unlisted value treat the argument as a String.
            case 0: return BargainMessageCompKt.updatePriceInput(state, (String) a);
            case 1: return BargainMessageCompKt.updateInputText(state, (String) a);
            case 2: return BargainMessageCompKt.updateTipText(state, (String) a);
            // The Float is unboxed, so null throws NullPointerException; for example, a slider
            // value of 0.5f is passed as the primitive 0.5.
            case 3: return BargainingPopupKt.updateSliderValue(state, ((Float) a).floatValue());
            // Kind 4 expects a p_2 value and kind 9 expects an a_2 value.
            case 4: return BargainingPopupKt.recordWidth(state, (p_2) a);
            // Kinds 5, 10 and 11 unbox a Boolean, so null fails here.
            case 5: return BargainingPopupKt.setFlag(state, ((Boolean) a).booleanValue());
            case 6: return FilterBarKt.setQueryValue(state, (String) a);
            case 7: return FilterBarSaleGoodsKt.setFilterQuery(state, (String) a);
            case 8: return ForSaleOrderCardPublishKt.filterPriceInput(state, (String) a);
            case 9: return FormItemKt.onImagePicked(state, (a_2) a);
            case 10: return LookHisMsgDialogKt.setFlagState(state, ((Boolean) a).booleanValue());
            case 11: return LookHisMsgDialogV2Kt.updateFlag(state, ((Boolean) a).booleanValue());
            case 12: return SearchBarKt.onSearchTextChanged(state, (String) a);
            // 13 and any value outside 0 to 13 update the sticker picker input text.
            case 13:
            default: return StickerPickerKt.updateInputText(state, (String) a);
        }
    }
}
