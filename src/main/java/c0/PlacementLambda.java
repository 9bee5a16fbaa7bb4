/*
 * Places a placeable within a given width and height. The space left over on each axis is packed
 * into one long and passed, together with the layout direction, to the callback in
 * placementState.c. The field a of the s3.k_2 it returns is used as the placement argument.
 */
package c0;

public final class PlacementLambda implements yd.l_2 {

    public final z2_2 placementState;

    public final int width;

    public final androidx.compose.ui.layout.u_2 placeable;

    public final int height;

    public final androidx.compose.ui.layout.r_2 coordinates;

    public PlacementLambda(z2_2 placementState, int width, androidx.compose.ui.layout.u_2 placeable, int height, androidx.compose.ui.layout.r_2 coordinates) {
        this.placementState = placementState;
        this.width = width;
        this.placeable = placeable;
        this.height = height;
        this.coordinates = coordinates;
    }

    @Override
    public final Object invoke(Object arg) {
        androidx.compose.ui.layout.u_2.a_2 layout = (androidx.compose.ui.layout.u_2.a_2) arg;
        // The callback is read from placementState on every invocation, so a new callback stored
        // there takes effect at the next placement.
        yd.p_2 alignmentCallback = this.placementState.c;
        androidx.compose.ui.layout.u_2 placeable = this.placeable;
        int placeableWidth = placeable.a_5;
        // E.g. width 100 with placeable width 60 gives 40, and height 50 with placeable height 20
        // gives 30, packed as 40 << 32 | 30; a negative height difference is masked to 32 bits so
        // its sign doesn't spill into the width half.
        int widthDelta = this.width - placeableWidth;
        int placeableHeight = placeable.b;
        // Remaining width goes in the high 32 bits, remaining height in the low 32 bits.
        androidx.compose.ui.layout.u_2.a_2.y(layout, placeable, ((s3.k_2) alignmentCallback.invoke(s3.m_2.a((long) widthDelta << 32 | this.height - placeableHeight & 4294967295L), this.coordinates.getLayoutDirection())).a);
        return jd.f0_2.a;
    }
}
