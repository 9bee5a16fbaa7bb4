/*
 * Feeds one stored string into one of eight text composables behind a two-argument invoke that
 * receives an o_2 and an Integer. The selector chosen at construction picks the helper, and every
 * branch passes the string, the o_2 and the int in the same order.
 */
package com.selvalin.components;

import i1.o_2;

import yd.p_2;

public final class FormItemBiLambda implements p_2 {
    public final int selector;
    public final String text;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        o_2 composer = (o_2) obj;
        // Auto-unboxing throws NullPointerException here if obj2 is null, before any branch runs.
        int intValue = (Integer) obj2;
        String str = this.text;
        // Values 0 to 6 pick a named case, while 7 and every other value fall through to
        // inputHint.
        switch (i) {
            case 0:
                return ConfirmDialogKt.ConfirmTitleText(str, composer, intValue);
            case 1:
                return ConfirmDialogKt.ConfirmBodyText(str, composer, intValue);
            case 2:
                return ConversationFilterBarKt.FilterPlaceholderText(str, composer, intValue);
            case 3:
                return FormItemKt.selectHint(str, composer, intValue);
            case 4:
                return FormItemKt.inputPlaceholder(str, composer, intValue);
            case 5:
                return FormItemKt.inputLabelHint(str, composer, intValue);
            case 6:
                return FormItemKt.inputFieldHint(str, composer, intValue);
            default:
                return FormItemKt.inputHint(str, composer, intValue);
        }
    }

    public FormItemBiLambda(String str, int i) {
        this.selector = i;
        this.text = str;
    }
}
