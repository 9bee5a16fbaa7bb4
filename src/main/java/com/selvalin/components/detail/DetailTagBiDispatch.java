/*
 * Renders a text-bearing element with a modifier and two ints, either a gold tag or a resized
 * async image, when called with a Composer and an Integer.
 */
package com.selvalin.components.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.selvalin.pages.GoodDetailKt;

import kotlin.jvm.functions.Function2;

public final class DetailTagBiDispatch implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int firstValue;
    public final int secondValue;

    /**
     * Modifier first means kind 0, the gold tag; Java picks this overload over the String-first
     * one purely by the static types in argument order.
     */
    public DetailTagBiDispatch(Modifier modifier, String text, int firstValue, int secondValue) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: return MyGoldTagKt.myGoldTagRecompose(modifier, text, firstValue, secondValue, (Composer) p0, (Integer) p1);
            default: return GoodDetailKt.resizedAsyncImageSimpleContent(modifier, text, firstValue, secondValue, (Composer) p0, (Integer) p1);
        }
    }

    /**
     * Swapping the first two arguments selects this constructor and fixes kind 1, so the same
     * values render the image instead.
     */
    public DetailTagBiDispatch(String text, Modifier modifier, int firstValue, int secondValue)
    {
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
