/*
 * Captures a text, an action and a changed value. On invoke it passes them, with the composer and
 * integer given at call time, to either the image browser or the setting item recompose function,
 * chosen by kind.
 */
package com.selvalin.components;

import com.selvalin.pages.SettingKt;

/** Recompose callback for composables taking a text and an action. */
public final class ParamRenderer implements yd.p_2 {
    public final int kind;
    public final yd.a_2 action;
    public final String text;
    public final int changed;

    /**
     * Takes the changed value first and the action last, which is not the order in which invoke
     * passes them on.
     */
    public ParamRenderer(int changed, int kind, String text, yd.a_2 action) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue = (Integer) changedArg;
        i1.o_2 composer = (i1.o_2) composerArg;
        switch (this.kind) {
            case 0:
                return ImageBrowserScreenKt.recomposeImageBrowser(text, action, changed, composer, intValue);
            // Every kind other than 0 goes to the setting item.
            default:
                return SettingKt.recomposeSettingItem(text, action, changed, composer, intValue);
        }
    }
}
