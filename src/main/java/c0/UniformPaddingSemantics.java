/*
 * Names the record padding and stores the single float, wrapped by s3.f_2.b, in its b field rather
 * than as labelled entries.
 */
package c0;

public final class UniformPaddingSemantics implements yd.l_2 {

    public final float padding;

    public UniformPaddingSemantics(float padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object arg) {
        w2.u2_2 semantics = (w2.u2_2) arg;
        semantics.a = "padding";
        semantics.b = s3.f_2.b(this.padding);
        return jd.f0_2.a;
    }
}
