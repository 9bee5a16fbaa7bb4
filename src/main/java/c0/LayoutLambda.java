/*
 * Captures a layout scope, a t2.a0_2 value, coordinates, two ints and a holder, and when invoked
 * with a placement scope forwards them all to j_2.b. The layout direction and the holder's field a
 * are read at each call rather than at construction.
 */
package c0;

public final class LayoutLambda implements yd.l_2 {

    public final androidx.compose.ui.layout.u_2 scope;

    public final t2.a0_2 density;

    public final androidx.compose.ui.layout.r_2 coordinates;

    public final int alignment;

    public final int offset;

    public final m_2 holder;

    public LayoutLambda(androidx.compose.ui.layout.u_2 parentScope, t2.a0_2 parentDensity, androidx.compose.ui.layout.r_2 placeable, int parentLayoutDirection, int offset, m_2 holder) {
        this.scope = parentScope;
        this.density = parentDensity;
        this.coordinates = placeable;
        this.alignment = parentLayoutDirection;
        this.offset = offset;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg) {
        androidx.compose.ui.layout.u_2.a_2 layout = (androidx.compose.ui.layout.u_2.a_2) arg;
        // Because holder.a and the layout direction are read on every invocation, changes made
        // after construction show up at the next placement.
        j_2.b(layout, this.scope, this.density, this.coordinates.getLayoutDirection(), this.alignment, this.offset, this.holder.a);
        return jd.f0_2.a;
    }
}
