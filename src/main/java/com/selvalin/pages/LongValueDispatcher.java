/*
 * Routes a two-argument invoke to ConversationKt or AutoScrollCarouselKt, with one value slot
 * shared between a Long and a List. The five-argument constructor stores a Long for caseIndex 0 or
 * 1; the four-argument one fixes caseIndex 2 and stores a List.
 */
package com.selvalin.pages;

import com.selvalin.components.AutoScrollCarouselKt;

import java.util.List;

public final class LongValueDispatcher implements yd.p_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final long id;
    public final Object value;
    public final int firstCount;
    public final int secondCount;

    public LongValueDispatcher(long id, Long value, int firstCount, int secondCount, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
        this.value = value;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast on value must match the constructor used. A Long built with caseIndex 2 or any
        // other unlisted index reaches the List cast and throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return ConversationKt.messageDateSeparator(id, (Long) value, firstCount, secondCount, (i1.o_2) p1, ((Integer) p2).intValue());
            case 1:
                return ConversationKt.invokeMessageDateSeparatorLambda(id, (Long) value, firstCount, secondCount, (i1.o_2) p1, ((Integer) p2).intValue());
            default:
                // The carousel call takes the List first and id second, the reverse of the
                // ConversationKt calls.
                return AutoScrollCarouselKt.autoScrollCarouselContent((List) value, id, firstCount, secondCount, (i1.o_2) p1, ((Integer) p2).intValue());
        }
    }

    public LongValueDispatcher(List list, long id, int firstCount, int secondCount) {
        this.caseIndex = 2;
        this.value = list;
        this.id = id;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }
}
