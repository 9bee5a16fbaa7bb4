/*
 * Combines two unrelated two-argument behaviours in one class. Kind 0 renders picker items from a
 * captured List and Function1 given a Composer and changed flags. Any other kind handles a
 * history-message selection from a captured Function2 and view model given a MessageContent and a
 * Boolean.
 */
package com.selvalin.components;

import androidx.compose.runtime.Composer;

import com.selvalin.viewModel.SelectSendHisMsgViewModel;

import io.rong.imlib.model.MessageContent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function2<X>}
 * in BargainMessageCompKt, SelectSendHisMsgKt.
 */
public final class SendHisMsgLambda implements Function2 {
    public final int kind;
    /**
     * Holds the List in kind 0 and the Function2 callback otherwise.
     */
    public final Object first;
    /**
     * Holds the Function1 in kind 0 and the SelectSendHisMsgViewModel otherwise.
     */
    public final Object second;

    /**
     * The constructor does not check types, so a mismatch between kind and the supplied objects
     * surfaces as a ClassCastException only when invoke runs.
     */
    public SendHisMsgLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object a, Object b) {
        if (kind == 0) {
            List images = (List) first;
            Function1 onChange = (Function1) second;
            Composer composer = (Composer) a;
            int changed = (Integer) b;
            return BargainMessageCompKt.pickerItemsContent(images, onChange, composer, changed);
        }
        Function2 callback = (Function2) first;
        SelectSendHisMsgViewModel model = (SelectSendHisMsgViewModel) second;
        MessageContent msg = (MessageContent) a;
        // Unboxing means a null b throws NullPointerException here.
        boolean target = (Boolean) b;
        return SelectSendHisMsgKt.onHistoryMessageSelected(callback, model, msg, target);
    }
}
