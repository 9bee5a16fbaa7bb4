/*
 * Decorates an inner text-field composable with a captured string and content lambda, choosing one
 * of three decorators by kind. Invoke's arguments are the inner field, a Composer and changed
 * flags.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function3<X>}
 * in BargainingPopupKt, FilterBarKt, SearchBarKt.
 */
public final class SearchBarLambda implements Function3 {
    public final int kind;
    public final String text;
    public final Function2 content;

    public SearchBarLambda(String text, Function2 content, int kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Argument a is the inner field composable, which each decorator receives in addition to
        // the captured content.
        Function2 innerContent = (Function2) a;
        Composer composer = (Composer) b;
        int changed = (Integer) c;
        // 0 decorates the bargaining field, 1 a filter bar field; 2 and any other value use the
        // search bar decorator.
        switch (kind) {
            case 0: return BargainingPopupKt.decorateBargainingField(text, content, innerContent, composer, changed);
            case 1: return FilterBarKt.invokeCustomTextField2Content(text, content, innerContent, composer, changed);
            case 2:
            default: return SearchBarKt.decorateInnerTextField(text, content, innerContent, composer, changed);
        }
    }
}
