/*
 * Keeps seven values fixed at construction and, on each two-argument invoke, passes them together
 * with both call arguments to one of two AmountPaidKt functions chosen by caseIndex.
 */
package com.selvalin.pages;

public final class AmountPaidDispatcher implements yd.p_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final boolean flag;
    public final String text;
    public final double amount;
    public final Object value;
    public final yd.a_2 block;
    public final int count;

    public AmountPaidDispatcher(boolean flag, String text, double amount, Object value, yd.a_2 block, int count, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.text = text;
        this.amount = amount;
        this.value = value;
        this.block = block;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // caseIndex 0 calls renderEquityCard2 with value cast to yd.p_2. Any other index, such as
        // 1 or -3, calls renderEquityCard with value cast to String, so a value of the wrong type
        // throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return AmountPaidKt.renderEquityCard2(flag, text, amount, (yd.p_2) value, block, count, (i1.o_2) p1, ((Integer) p2).intValue());
            default:
                return AmountPaidKt.renderEquityCard(flag, text, amount, (String) value, block, count, (i1.o_2) p1, ((Integer) p2).intValue());
        }
    }
}
