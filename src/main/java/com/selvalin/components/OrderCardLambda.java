/*
 * Renders one composable from a single captured r1_2 state holder when given a Composer and
 * changed flags. Kind 0 draws a dialog cancel button, kind 1 a publish prompt, and kind 2 or any
 * other value a price input field.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import i1.r1_2;

import kotlin.jvm.functions.Function2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in BargainMessageCompKt and ForSaleOrderCardPublishKt.
 */
public final class OrderCardLambda implements Function2 {
    public final int kind;
    public final r1_2 state;

    public OrderCardLambda(r1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int kind = this.kind;
        Composer composer = (Composer) a;
        // The flags are unboxed here, so a null b fails before any target runs.
        int changed = (Integer) b;
        switch (kind) {
            case 0: return BargainMessageCompKt.dialogCancelButton(state, composer, changed);
            case 1: return ForSaleOrderCardPublishKt.PublishPromptContent(state, composer, changed);
            case 2:
            default: return ForSaleOrderCardPublishKt.PriceInputField(state, composer, changed);
        }
    }
}
