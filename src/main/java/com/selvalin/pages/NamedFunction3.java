/*
 * Holds a label and a two-argument function. On invoke it forwards them, with the three invoke
 * arguments, to one of five field decoration builders picked by index.
 */
package com.selvalin.pages;

import c0.v_2;
import i1.o_2;
import yd.p_2;
import yd.q_2;

public final class NamedFunction3 implements q_2 {
    public final int caseIndex;
    public final String label;
    public final p_2 function;

    public NamedFunction3(String label, p_2 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.function = function;
    }

    @Override
    public final Object invoke(Object content, Object composer, Object changed) {
        // The first invoke argument is cast to p_2 in every branch except index 2, which expects a
        // v_2. The third argument is unboxed to int, so a null there throws NullPointerException.
        // Any index other than 0 to 3 reaches VerifyKt.VerifyFieldContent.
        switch(caseIndex) {
            case 0:
                return AuthenticationKt.decorateAuthField(this.label, this.function, (p_2) content, (o_2) composer, ((Integer) changed).intValue());
            case 1:
                return FilterKt.buildPriceFieldDecoration(this.label, this.function, (p_2) content, (o_2) composer, ((Integer) changed).intValue());
            case 2:
                return HelpKt.helpSectionContent(this.label, this.function, (v_2) content, (o_2) composer, ((Integer) changed).intValue());
            case 3:
                return LoginKt.decorateLoginField(this.label, this.function, (p_2) content, (o_2) composer, ((Integer) changed).intValue());
            default:
                return VerifyKt.VerifyFieldContent(this.label, this.function, (p_2) content, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
