/*
 * Renders one of two text-field composables from seven captured values when given a Composer and
 * changed flags. Kind 0 calls BargainingPopupKt.bargainingFieldWithDefaults; any other kind calls
 * LoginKt.updateLoginField with the same arguments in the same order.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import com.selvalin.pages.LoginKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l3.t0_2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in BargainingPopupKt / LoginKt.
 */
public final class BargainingPopupLambda3 implements Function2 {
    public final int kind;
    public final d_2 modifier;
    public final String title;
    public final Function1 onConfirm;
    public final Function2 content;
    public final t0_2 style;
    public final int paddingStart;
    public final int paddingEnd;

    public BargainingPopupLambda3(d_2 modifier, String title, Function1 onConfirm,
            Function2 content, t0_2 style, int paddingStart, int paddingEnd, int kind) {
        this.kind = kind;
        this.modifier = modifier; this.title = title; this.onConfirm = onConfirm;
        this.content = content; this.style = style;
        this.paddingStart = paddingStart; this.paddingEnd = paddingEnd;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Unboxing b means a null flags value throws NullPointerException before either target
        // runs.
        int changed = (Integer) b;
        // Only 0 is checked, so every other kind, not just 1, goes to the login field.
        if (kind == 0) {
            return BargainingPopupKt.bargainingFieldWithDefaults(modifier, title, onConfirm,
                    content, style, paddingStart, paddingEnd, (Composer) a, changed);
        }
        return LoginKt.updateLoginField(modifier, title, onConfirm, content, style,
                paddingStart, paddingEnd, (Composer) a, changed);
    }
}
