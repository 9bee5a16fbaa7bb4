/*
 * Captures a SystemFirstMessage, its direction, a MsgViewModel and an index. It forwards all four,
 * ahead of the caller's i1.o_2 and unboxed int, to ConversationKt.systemFirstMessageItem for
 * variant 0 or to systemMessageItemAction for any other variant.
 */
package com.selvalin.pages;

import com.selvalin.components.msgComp.SystemFirstMessage;
import com.selvalin.viewModel.MsgViewModel;

import io.rong.imlib.model.Message;

public final class MessageOptionAction implements yd.p_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final SystemFirstMessage message;
    public final Message.MessageDirection direction;
    public final MsgViewModel msgViewModel;
    public final int index;

    /**
     * Two int parameters sit side by side: i becomes index and i10 becomes variant. Swapping them
     * selects the wrong body and passes the wrong index.
     */
    public MessageOptionAction(SystemFirstMessage systemFirstMessage, Message.MessageDirection messageDirection, MsgViewModel msgViewModel, int i, int i10) {
        this.variant = i10;
        this.message = systemFirstMessage;
        this.direction = messageDirection;
        this.msgViewModel = msgViewModel;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                i1.o_2 composer = (i1.o_2) obj;
                int intValue = (Integer) obj2;
                return ConversationKt.systemFirstMessageItem(this.message, this.direction, this.msgViewModel, this.index, composer, intValue);
            default:
                i1.o_2 composer2 = (i1.o_2) obj;
                int intValue2 = (Integer) obj2;
                return ConversationKt.systemMessageItemAction(this.message, this.direction, this.msgViewModel, this.index, composer2, intValue2);
        }
    }
}
