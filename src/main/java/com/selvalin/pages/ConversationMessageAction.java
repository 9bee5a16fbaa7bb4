/*
 * Captures a MsgViewModel and serves two call shapes through one two-argument invoke(). Variant 0
 * treats the arguments as an i1.o_2 and an int and calls ConversationKt.chatScreenHeaderEntry. Any
 * other variant treats them as a MessageContent and a boolean and calls
 * ConversationKt.chatScreenMessageContent, so the arguments must match the variant or a cast
 * fails.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.MsgViewModel;

import io.rong.imlib.model.MessageContent;

public final class ConversationMessageAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final MsgViewModel msgViewModel;

    public ConversationMessageAction(MsgViewModel msgViewModel, int i) {
        this.variant = i;
        this.msgViewModel = msgViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ConversationKt.chatScreenHeaderEntry(this.msgViewModel, composer, intValue);
            default:
                MessageContent content = (MessageContent) obj;
                boolean booleanValue = (Boolean) obj2;
                return ConversationKt.chatScreenMessageContent(this.msgViewModel, content, booleanValue);
        }
    }
}
