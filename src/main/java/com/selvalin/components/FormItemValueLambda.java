/*
 * Handles a text value change for a form item by passing two captured callbacks, a state holder
 * and the new string to one of four handlers.
 */
package com.selvalin.components;

import i1.r1_2;

import kotlin.jvm.functions.Function1;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function1<X>}
 * in FormItemKt — onInputChanged/onTextChanged/onTextEdited/onDigitsInput variants.
 */
public final class FormItemValueLambda implements Function1 {
    public final int kind;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final r1_2 state;

    public FormItemValueLambda(Function1 onFirst, Function1 onSecond, r1_2 state, int kind) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.state = state;
    }

    @Override
    public Object invoke(Object a) {
        // Casting before the switch means a non-String argument throws ClassCastException for
        // every kind.
        String value = (String) a;
        // 0 handles input change, 1 text change, 2 text edit; 3 and any other value treat the
        // input as digits.
        switch (kind) {
            case 0: return FormItemKt.onInputChanged(onFirst, onSecond, state, value);
            case 1: return FormItemKt.onTextChanged(onFirst, onSecond, state, value);
            case 2: return FormItemKt.onTextEdited(onFirst, onSecond, state, value);
            case 3:
            default: return FormItemKt.onDigitsInput(onFirst, onSecond, state, value);
        }
    }
}
