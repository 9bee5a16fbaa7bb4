/*
 * Renders one part of a confirm dialog from a captured ConfirmDialogState when called with a
 * Composer and changed flags.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in BargainMessageCompKt.
 */
public final class ConfirmDialogLambda2 implements Function2 {
    public final int kind;
    public final ConfirmDialogState state;

    public ConfirmDialogLambda2(ConfirmDialogState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int kind = this.kind;
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        // 0 draws the content and 1 draws the title; 2 and any other value draw the text.
        switch (kind) {
            case 0: return BargainMessageCompKt.confirmDialogContent(state, composer, changed);
            case 1: return BargainMessageCompKt.confirmDialogTitle(state, composer, changed);
            case 2:
            default: return BargainMessageCompKt.confirmDialogText(state, composer, changed);
        }
    }
}
