/*
 * Holds a modifier, a text, a one-argument callback, a content callback and two integers. On
 * invoke it hands them, plus the two invoke arguments, to one of three field-rendering functions
 * picked by index. Every branch receives the stored values in the same order.
 */
package com.selvalin.pages;

import androidx.compose.ui.Modifier;

import i1.o_2;
import yd.l_2;
import yd.p_2;

public final class ComposeFunction2 implements p_2 {
    /**
     * 0 selects the authentication field, 1 the price field, and any other index the verify field.
     */
    public final int caseIndex;
    public final Modifier modifier;
    public final String text;
    public final l_2 onChange;
    public final p_2 content;
    public final int paramA;
    public final int paramB;

    public ComposeFunction2(Modifier modifier, String text, l_2 onChange, p_2 content, int paramA, int paramB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.text = text;
        this.onChange = onChange;
        this.content = content;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first invoke argument is cast to o_2 and the second is unboxed to int, so a null
        // second argument throws NullPointerException before any branch runs.
        switch(caseIndex) {
            case 0:
                return AuthenticationKt.renderAuthField(this.modifier, this.text, this.onChange, this.content, this.paramA, this.paramB, (o_2) composer, ((Integer) changed).intValue());
            case 1:
                return FilterKt.priceFieldWithModifier(this.modifier, this.text, this.onChange, this.content, this.paramA, this.paramB, (o_2) composer, ((Integer) changed).intValue());
            default:
                return VerifyKt.VerifyScreenFieldUpdate(this.modifier, this.text, this.onChange, this.content, this.paramA, this.paramB, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
