/*
 * Fills the record passed to invoke with a name and two labelled entries, each float wrapped by
 * s3.f_2.b. Kind 0 writes the name offset with x and y entries; every other kind writes padding
 * with horizontal and vertical entries.
 */
package c0;

import w2.w3_2;

public final class OffsetPaddingSemantics implements yd.l_2 {

    public final int kind;

    public final float x;

    public final float y;

    /**
     * The same x and y fields serve both kinds; for padding they are reported as horizontal and
     * vertical.
     */
    public OffsetPaddingSemantics(int kind, float x, float y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        w2.u2_2 semantics = (w2.u2_2) arg;
        switch (kind) {
            case 0:
                semantics.a = "offset";
                w3_2 offsetProperties = semantics.c;
                offsetProperties.b(s3.f_2.b(this.x), "x");
                offsetProperties.b(s3.f_2.b(this.y), "y");
                return jd.f0_2.a;
            default:
                semantics.a = "padding";
                w3_2 paddingProperties = semantics.c;
                paddingProperties.b(s3.f_2.b(this.x), "horizontal");
                paddingProperties.b(s3.f_2.b(this.y), "vertical");
                return jd.f0_2.a;
        }
    }
}
