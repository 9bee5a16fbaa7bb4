/*
 * Renders one of two dialog-related composables from captured values when given a Composer and
 * changed flags. Kind 0, set by the first constructor, draws a confirm dialog body. Kind 1, set by
 * the second constructor, calls g3_2.a and returns Unit. The two variants reuse the same Object
 * slots for different types, so each slot's meaning depends on kind.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import ee.a_2;
import ee.b_2;

import i1.r1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x0.g3_2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in MyCustomDialogKt, plus a variant that draws an {@code x0.g3_2} component.
 */
public final class MyCustomDialogLambda2 implements Function2 {
    public final int kind;
    /**
     * Used by both variants as the float argument.
     */
    public final float size;
    /**
     * Holds a String in kind 0 and a Function1 in kind 1.
     */
    public final Object title;
    /**
     * Holds a Function2 in kind 0 and a b_2 in kind 1.
     */
    public final Object content;
    /**
     * Holds a Function0 in kind 0 and an a_2 in kind 1.
     */
    public final Object confirm;
    /**
     * Holds a Function0 in kind 0 and an r1_2 in kind 1.
     */
    public final Object cancel;

    public MyCustomDialogLambda2(float size, String title, Function2 content,
            Function0 confirm, Function0 cancel) {
        kind = 0;
        this.size = size; this.title = title; this.content = content;
        this.confirm = confirm; this.cancel = cancel;
    }

    // The last argument is not used; this variant is always kind 1.
    public MyCustomDialogLambda2(Function1 messageSourceTitle, b_2 resourceKt,
            a_2 justBoxKt, r1_2 summaryResourcesKt, float text, int kind) {
        this.kind = 1;
        this.title = messageSourceTitle;
        this.content = resourceKt;
        this.confirm = justBoxKt;
        this.cancel = summaryResourcesKt;
        this.size = text;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Only the constructors set kind, to 0 or 1, so the code after this block is the kind 1
        // branch.
        if (kind == 0) {
            String title = (String) this.title;
            Function2 content = (Function2) this.content;
            Function0 confirm = (Function0) this.confirm;
            Function0 cancel = (Function0) this.cancel;
            Composer composer = (Composer) a;
            int changed = (Integer) b;
            return MyCustomDialogKt.renderConfirmDialogBody(size, title, content, confirm, cancel, composer, changed);
        }
        Function1 messageSourceTitle = (Function1) this.title;
        b_2 resourceKt = (b_2) this.content;
        a_2 justBoxKt = (a_2) this.confirm;
        r1_2 summaryResourcesKt = (r1_2) this.cancel;
        // Argument b is never read in this branch, so the caller's changed flags have no effect
        // here.
        Composer composer = (Composer) a;
        // changed flags are a fixed value for this call, not the caller's
        g3_2.a(messageSourceTitle, resourceKt, justBoxKt, summaryResourcesKt,
                size, composer, i1.i_2.o(3073));
        return Unit.INSTANCE;
    }
}
