/*
 * Renders one labeled element from a captured string and integer when given a Composer and changed
 * flags, choosing one of five composables by kind.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import com.selvalin.pages.ForSaleKt;
import com.selvalin.pages.GoodDetailKt;
import com.selvalin.pages.HelpKt;

import kotlin.jvm.functions.Function2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in MoneyCompKt, MyTagKt, ForSaleKt, GoodDetailKt and HelpKt.
 */
public final class LabelLambda implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Passed as the second argument to every target, right after the text.
     */
    public final int index;

    public LabelLambda(String text, int index, int kind) {
        this.kind = kind;
        this.text = text;
        this.index = index;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int currentKind = kind;
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        // Kinds 0 to 3 pick specific composables; 4 and any other value render a help label.
        switch (currentKind) {
            case 0: return MoneyCompKt.invokeMoneyComp(text, index, composer, changed);
            case 1: return MyTagKt.invokeMyTag(text, index, composer, changed);
            case 2: return ForSaleKt.showSellPriceInfo(text, index, composer, changed);
            case 3: return GoodDetailKt.resizedAsyncImage(text, index, composer, changed);
            case 4:
            default: return HelpKt.renderHelpLabel(text, index, composer, changed);
        }
    }
}
