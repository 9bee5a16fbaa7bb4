/*
 * Writes the name padding and four labelled entries into the record passed to invoke, with each
 * float wrapped by s3.f_2.b before it is added to semantics.c.
 */
package c0;

import w2.w3_2;

public final class PaddingSemantics implements yd.l_2 {

    public final float paddingStart;

    public final float paddingTop;

    public final float paddingEnd;

    public final float paddingBottom;

    public PaddingSemantics(float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final Object invoke(Object arg) {
        w2.u2_2 semantics = (w2.u2_2) arg;
        semantics.a = "padding";
        w3_2 properties = semantics.c;
        // Entries are added in start, top, end, bottom order, the same order as the constructor
        // parameters.
        properties.b(s3.f_2.b(this.paddingStart), "start");
        properties.b(s3.f_2.b(this.paddingTop), "top");
        properties.b(s3.f_2.b(this.paddingEnd), "end");
        properties.b(s3.f_2.b(this.paddingBottom), "bottom");
        return jd.f0_2.a;
    }
}
