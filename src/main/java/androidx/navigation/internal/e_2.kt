/*
 * Builds one of two callables, and the chosen constructor fixes `a`. Case 0 forwards its captured
 * refs, controller, flag and states to NavControllerImpl.m. Case 1 sets the scale, alpha and
 * origin of a graphics layer on each call. The two constructors fill b to f in different orders,
 * so what each slot holds depends on `a`.
 */
package androidx.navigation.internal

import androidx.compose.ui.graphics.g_2
import androidx.compose.ui.graphics.j_2
import androidx.navigation.NavBackStackEntry
import i1.r1_2
import i1.z3_2
import jd.f0_2
import kd.k_2
import kotlin.jvm.internal.g0_2
import u.s0_2
import u.w1_2
import yd.l_2

// One callable shared by two lambdas; the case index `a` selects which body runs.
class e_2 : l_2<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val b: Boolean
    @JvmField val f: Any?

    constructor(firstRef: g0_2, secondRef: g0_2, controller: NavControllerImpl, flag: Boolean, states: k_2<*>) {
        a = 0
        c = firstRef
        d = secondRef
        e = controller
        b = flag
        f = states
    }

    constructor(animated: Boolean, transitionState: s0_2, originState: r1_2<*>, scaleState: w1_2.d_2<*, *>, alphaState: w1_2.d_2<*, *>) {
        a = 1
        b = animated
        c = transitionState
        d = originState
        e = scaleState
        f = alphaState
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> return NavControllerImpl.m(c as g0_2, d as g0_2, e as NavControllerImpl, b, f as k_2<*>, p1 as NavBackStackEntry)
            else -> {
                val transitionState = c as s0_2
                val originState = d as r1_2<*>
                val scaleState = e as z3_2<*>
                val alphaState = f as z3_2<*>
                val layer = p1 as g_2
                val animated = b
                var scale = 0.8f
                var alpha = 1.0f
                // When animated, the scale depends only on transitionState.c: 1 when true and 0.8
                // when false. Otherwise it is scaleState's value. The same number is passed to
                // both layer.h and layer.r.
                layer.h(
                    if (!animated) (scaleState.value as Number).toFloat()
                    else if (transitionState.c.value as Boolean) 1.0f else 0.8f
                )
                if (!animated) {
                    scale = (scaleState.value as Number).toFloat()
                } else if (transitionState.c.value as Boolean) {
                    scale = 1.0f
                }
                layer.r(scale)
                // The alpha follows the same pattern: 1 or 0 from transitionState.c when animated,
                // otherwise alphaState's value.
                if (!animated) {
                    alpha = (alphaState.value as Number).toFloat()
                } else if (!(transitionState.c.value as Boolean)) {
                    alpha = 0.0f
                }
                layer.alpha = alpha
                // The origin is read from the j_2 in originState on every call.
                layer.n0((originState.value as j_2).a)
                return f0_2.a
            }
        }
    }
}
