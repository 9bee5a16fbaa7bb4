/*
 * Pairs a string and an a_2 with a two-argument composable call, and which constructor built the
 * instance decides the target.
 */
package com.selvalin.components;

import i1.o_2;

import yd.a_2;
import yd.p_2;

public final class TextBiLambdaAdapter implements p_2 {
    public final int selector;
    public final String text;
    public final a_2 action;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        switch (selector) {
            case 0:
                return ConfirmDialogKt.ConfirmButton(this.text, this.action, composer, intValue);
            default:
                return ImageBrowserScreenKt.composePreviewImageDialog(this.text, this.action, composer, intValue);
        }
    }

    /**
     * The two constructors differ only in parameter order. (a_2, String) sets selector 0 for
     * ConfirmButton, while (String, a_2) below sets 1 for composePreviewImageDialog, so swapping
     * the arguments changes which composable runs.
     */
    public TextBiLambdaAdapter(a_2 action, String text) {
        this.selector = 0;
        this.action = action;
        this.text = text;
    }

    public TextBiLambdaAdapter(String text, a_2 action) {
        this.selector = 1;
        this.text = text;
        this.action = action;
    }
}
