/*
 * Single-argument callback whose behaviour is fixed by kind, with cases 0 to 28 and a default for
 * any other value. Many branches only cast the argument and return jd.f0_2.a. Others wrap drawing
 * calls in a try/finally, set semantics properties, build a keyframe schedule, rebuild two-int
 * objects from a List, return constants, or forward an Integer or n6.a_2 to named helpers.
 */
package c0;

import com.selvalin.components.detail.DescContentKt;
import com.selvalin.components.detail.OrderTabsKt;
import com.selvalin.components.myRoom.MessageReadDao_Impl;

import e1.b6_2;
import e1.q3_2;
import e1.y5_2;

import e2.a_2$b;

import java.util.List;

public final class PreviewActions implements yd.l_2 {

    public final int kind;

    public PreviewActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The cast still runs, so an argument of the wrong type throws ClassCastException
                // even in branches that do nothing else.
                androidx.compose.ui.layout.u_2.a_2 placementScope = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
            case 1:
                androidx.compose.ui.layout.u_2.a_2 placementScope2 = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
            case 2:
                androidx.compose.ui.layout.u_2.a_2 placementScope3 = (androidx.compose.ui.layout.u_2.a_2) arg;
                e2_2 instance = e2_2.a;
                return jd.f0_2.a;
            case 3:
                d3.i0_2 receiver = (d3.i0_2) arg;
                return jd.f0_2.a;
            case 4:
                e2.c_2 drawScope = (e2.c_2) arg;
                c2.v_2.b.getClass();
                int clipOp = c2.v_2.c;
                a_2$b drawContext = drawScope.j1();
                // The value from drawContext.b() is kept so that the finally block hands it to
                // o0.c_2.v after the calls in the try, whether they return or throw.
                long previousSize = drawContext.b();
                drawContext.a().n();
                try {
                    drawContext.a.b(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, clipOp);
                    drawScope.A1();
                    return jd.f0_2.a;
                } finally {
                    o0.c_2.v(drawContext, previousSize);
                }
            case 5:
                // Cases 5 to 7 forward the argument to named helpers and return their result; for
                // 5 and 6 a null Integer throws NullPointerException on unboxing.
                return DescContentKt.emptyDemoAction(((Integer) arg).intValue());
            case 6:
                return OrderTabsKt.invokeOrderTabsResult(((Integer) arg).intValue());
            case 7:
                return MessageReadDao_Impl.runQuery((n6.a_2) arg);
            case 8:
                ((Integer) arg).intValue();
                // The unboxing still runs, so a null or non-Integer argument throws before null is
                // returned.
                return null;
            case 9:
                androidx.compose.ui.layout.u_2.a_2 placementScope4 = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
            case 10:
                List list = (List) arg;
                // Needs a List with at least two Numbers, read as ints; a shorter list throws
                // IndexOutOfBoundsException and extra elements are ignored, and case 24 builds
                // f0.m0_2 the same way.
                return new e0.l0_2(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 11:
                t2.t0_2 measure = (t2.t0_2) arg;
                // Shifting right by 32 keeps the high half of the packed long, e.g.
                // 0x0000012C00000064 gives 300, which is passed for e1.w_2.c while e1.w_2.b gets
                // 0.
                measure.r0(e1.w_2.c, (int) (measure.N0().a() >> 32));
                measure.r0(e1.w_2.b, 0.0f);
                return jd.f0_2.a;
            case 12:
                d3.i0_2 fillMaxHeight = (d3.i0_2) arg;
                d3.j_2.b.getClass();
                // Cases 12 and 13 both call d3.g0_2.d with 0, while cases 27 and 28 use d3.j_2.j
                // instead.
                d3.g0_2.d(fillMaxHeight, 0);
                return jd.f0_2.a;
            case 13:
                d3.i0_2 fillMaxWidth = (d3.i0_2) arg;
                d3.j_2.b.getClass();
                d3.g0_2.d(fillMaxWidth, 0);
                return jd.f0_2.a;
            case 14:
                b6_2 updateTransition = (b6_2) arg;
                float floatConstant = q3_2.a;
                // Cases 14 and 19 return Boolean.TRUE for every argument of the right type.
                return Boolean.TRUE;
            case 15:
                d3.i0_2 semantics = (d3.i0_2) arg;
                d3.g0_2.e(semantics);
                return jd.f0_2.a;
            case 16:
                d3.i0_2 clearAndSetSemantics = (d3.i0_2) arg;
                fe.l_2<Object>[] semanticsArray = d3.g0_2.a;
                d3.b0_2.a_5.getClass();
                d3.h0_2 semanticsKey = d3.b0_2.x;
                jd.f0_2 unit = jd.f0_2.a;
                // Stores jd.f0_2.a under d3.b0_2.x and returns that same value.
                clearAndSetSemantics.c(semanticsKey, unit);
                return unit;
            case 17:
                d3.i0_2 clearAndSetSemantics2 = (d3.i0_2) arg;
                return jd.f0_2.a;
            case 18:
                u.q0_2.b_2 keyframes = (u.q0_2.b_2) arg;
                Float quarterTurn = 90.0f;
                // The schedule spans 6000: values 90, 180, 270 and 360 are each set at two times
                // 1200 apart, with 300 between one value's last time and the next value's first,
                // e.g. 180 at 1800 and 3000, and 360 at 4800 and 6000; only the first keyframe
                // gets its b field set.
                keyframes.a = 6000;
                u.p0_2 firstFrame = keyframes.a(quarterTurn, 300);
                h1.w_2.a.getClass();
                firstFrame.b = h1.w_2.c;
                keyframes.a(quarterTurn, 1500);
                Float halfTurn = 180.0f;
                keyframes.a(halfTurn, 1800);
                keyframes.a(halfTurn, 3000);
                Float threeQuarterTurn = 270.0f;
                keyframes.a(threeQuarterTurn, 3300);
                keyframes.a(threeQuarterTurn, 4500);
                Float fullTurn = 360.0f;
                keyframes.a(fullTurn, 4800);
                keyframes.a(fullTurn, 6000);
                return jd.f0_2.a;
            case 19:
                b6_2 updateTransition2 = (b6_2) arg;
                y5_2.a_2 stateValue = y5_2.h;
                return Boolean.TRUE;
            case 20:
                d3.i0_2 clearAndSetSemantics3 = (d3.i0_2) arg;
                fe.l_2<Object>[] semanticsArray2 = d3.g0_2.a;
                d3.b0_2.a_5.getClass();
                d3.h0_2 booleanKey = d3.b0_2.m_3;
                fe.l_2<Object> propertyRef = d3.g0_2.a[5];
                // Sets d3.b0_2.m_3 to TRUE on the receiver and returns jd.f0_2.a.
                clearAndSetSemantics3.c(booleanKey, Boolean.TRUE);
                return jd.f0_2.a;
            case 21:
                androidx.compose.ui.layout.u_2.a_2 placementScope5 = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
            case 22:
                g3.m0_2 semantics2 = (g3.m0_2) arg;
                return jd.f0_2.a;
            case 23:
                androidx.compose.ui.layout.u_2.a_2 placementScope6 = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
            case 24:
                List list2 = (List) arg;
                return new f0.m0_2(((Number) list2.get(0)).intValue(), ((Number) list2.get(1)).intValue());
            case 25:
                ((Integer) arg).intValue();
                // Case 25 returns kd.c0_2.a and case 26 returns -1 for every Integer argument;
                // only the unboxing can throw.
                return kd.c0_2.a;
            case 26:
                ((Integer) arg).intValue();
                f0.y_2 defaultValue = f0.p0_2.a;
                return -1;
            case 27:
                d3.i0_2 semantics3 = (d3.i0_2) arg;
                d3.j_2.b.getClass();
                d3.g0_2.d(semantics3, d3.j_2.j);
                return jd.f0_2.a;
            case 28:
                d3.i0_2 clearAndSetSemantics4 = (d3.i0_2) arg;
                d3.j_2.b.getClass();
                d3.g0_2.d(clearAndSetSemantics4, d3.j_2.j);
                return jd.f0_2.a;
            default:
                androidx.compose.ui.layout.u_2.a_2 placementScope7 = (androidx.compose.ui.layout.u_2.a_2) arg;
                return jd.f0_2.a;
        }
    }
}
