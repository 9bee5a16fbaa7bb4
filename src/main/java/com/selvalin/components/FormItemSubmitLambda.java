/*
 * Renders option lists for form items from captured values when called with a layout scope,
 * Composer and changed flags. Kind 0 builds dropdown options from a FormItemType; kind 1 builds
 * radio options from a List and a String label.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import c0.v0_2;
import c0.v_2;

import i1.r1_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function3<X>}
 * in FormItemKt — both dropdownOptions and radioOptions variants.
 */
public final class FormItemSubmitLambda implements Function3 {
    public final int kind;
    /**
     * Holds a FormItemType in kind 0 and a List in kind 1.
     */
    public final Object items;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final r1_2 state;
    /**
     * Holds an r1_2 state in kind 0 and a String in kind 1; invoke casts it back to match.
     */
    public final Object label;

    public FormItemSubmitLambda(FormItemType items, Function1 onFirst, Function1 onSecond,
            r1_2 state, r1_2 label) {
        kind = 0;
        this.items = items; this.onFirst = onFirst; this.onSecond = onSecond;
        this.state = state; this.label = label;
    }

    /**
     * Label comes second here but last in the other constructor.
     */
    public FormItemSubmitLambda(List items, String label,
            Function1 onFirst, Function1 onSecond, r1_2 state) {
        kind = 1;
        this.items = items; this.label = label; this.onFirst = onFirst;
        this.onSecond = onSecond; this.state = state;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Argument a is cast to v_2 for dropdowns and to v0_2 for radio options, so the caller
        // must supply the matching scope type.
        switch (kind) {
            case 0: return FormItemKt.dropdownOptions((FormItemType) items, onFirst, onSecond, state, (r1_2) label, (v_2) a, (Composer) b, (Integer) c);
            default: return FormItemKt.radioOptions((List) items, (String) label, onFirst, onSecond, state, (v0_2) a, (Composer) b, (Integer) c);
        }
    }
}
