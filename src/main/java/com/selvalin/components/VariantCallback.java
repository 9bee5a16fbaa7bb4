/*
 * Combines a captured float and a state object with the argument passed at call time. Kind 0 draws
 * a background, kind 1 advances an animation by the given frame time, and any other kind records
 * range information on a receiver. Kinds 1 and 2 return jd.f0_2.a rather than a handler result.
 * The state's type depends on the kind, so it is held as Object and cast in each branch.
 */
package com.selvalin.components;

import app.sort.g0_2;

import ee.k_2;

import i1.n3_2;

import yd.l_2;

/** One-argument callback taking a float; {@code kind} selects background drawing, frame timing or range semantics. */
public final class VariantCallback implements l_2 {
    public final int kind;
    public final float fraction;
    public final Object state;

    /**
     * General form; the caller must match the state's type to the kind.
     */
    public VariantCallback(float fraction, Object state, int kind) {
        this.kind = kind;
        this.fraction = fraction;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        Object state = this.state;
        float fraction = this.fraction;
        switch (this.kind) {
            case 0:
                return Css310DegBackgroundKt.drawBackground(fraction, (jd.o_2[]) state, (e2.f_2) value);
            // The frame time arrives as a boxed Long.
            case 1: {
                u.w1_2 animation = (u.w1_2) state;
                long frameTime = (Long) value;
                // When animation.g() returns true, the frame is skipped and only jd.f0_2.a is
                // returned.
                boolean stopped = animation.g();
                n3_2 startTime = animation.g;
                if (!stopped) {
                    // Long.MIN_VALUE marks a start time not yet set: the first frame stores its
                    // own time as the start and sets the flag to true, so its elapsed time is 0.
                    if (startTime.n() == Long.MIN_VALUE) {
                        startTime.u(frameTime);
                        animation.a.a.setValue(Boolean.TRUE);
                    }
                    // Example: start 400 and frame 1000 give 600, and a fraction of 2 turns that
                    // into 300; a fraction of 0 skips the division and leaves 600.
                    long elapsed = frameTime - startTime.n();
                    if (fraction != 0.0F) {
                        // scale the elapsed time by the factor, rounded to a whole value
                        elapsed = ae.c_2.c((double) elapsed / fraction);
                    }
                    animation.n(elapsed);
                    // The second argument is true only when the fraction is 0.
                    animation.h(elapsed, fraction == 0.0F);
                }
                return jd.f0_2.a;
            }
            default: {
                ee.b_2 range = (ee.b_2) state;
                d3.i0_2 receiver = (d3.i0_2) value;
                // The first value given to d3.i_2 is the float that k_2.f returns for the fraction
                // and the range; the range and 0 follow it.
                d3.i_2 rangeInfo = new d3.i_2(((Number) k_2.f(Float.valueOf(fraction), range)).floatValue(), range, 0);
                fe.l_2<Object>[] properties = g0_2.a;
                d3.h0_2 key = d3.b0_2.d_4;
                fe.l_2<Object> property = g0_2.a[1];
                // The range info is stored on the receiver under the key d3.b0_2.d_4.
                receiver.c(key, rangeInfo);
                return jd.f0_2.a;
            }
        }
    }

    /**
     * Fixes kind 1, so the state must be the u.w1_2 that the frame branch expects.
     */
    public VariantCallback(u.w1_2 state, float fraction) {
        this.kind = 1;
        this.state = state;
        this.fraction = fraction;
    }
}
