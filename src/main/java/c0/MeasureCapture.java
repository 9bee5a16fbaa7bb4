/*
 * When invoked with possibly null coordinates, packs the two values that measurer.c and measurer.e
 * return into one androidx.collection value and stores it, along with the coordinates, in the
 * shared state. Kind 0 writes state.h and state.e, and any other kind writes state.i and state.g,
 * so two instances over one state keep separate pairs.
 */
package c0;

public final class MeasureCapture implements yd.l_2 {

    public final int kind;

    public final o0_2 state;

    public final t0_2 measurer;

    public MeasureCapture(o0_2 state, t0_2 measurer, int kind) {
        this.kind = kind;
        this.state = state;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        androidx.compose.ui.layout.u_2 layoutCoordinates = (androidx.compose.ui.layout.u_2) arg;
        switch (kind) {
            case 0:
                // A null argument yields 0 for both components without calling the measurer, so
                // the state still receives a packed value and its coordinate field is set to null.
                androidx.collection.m_2 size = androidx.collection.m_2.a(androidx.collection.m_2.b(layoutCoordinates != null ? this.measurer.c(layoutCoordinates) : 0, layoutCoordinates != null ? this.measurer.e(layoutCoordinates) : 0));
                o0_2 state = this.state;
                state.h = size;
                state.e = layoutCoordinates;
                return jd.f0_2.a;
            default:
                androidx.collection.m_2 size2 = androidx.collection.m_2.a(androidx.collection.m_2.b(layoutCoordinates != null ? this.measurer.c(layoutCoordinates) : 0, layoutCoordinates != null ? this.measurer.e(layoutCoordinates) : 0));
                o0_2 state2 = this.state;
                state2.i = size2;
                state2.g = layoutCoordinates;
                return jd.f0_2.a;
        }
    }
}
