/*
 * Runs one single-argument callable whose body is chosen by `a`, using five captured slots b to f
 * and the argument p1. Case 0 forwards to NavControllerImpl.g. Case 1 registers with a registry
 * under a key and returns a handle over the holder. Case 2 draws a vertical line at the
 * selection's position into a draw scope. Case 3 copies captured values and owner data onto a
 * target. The last case takes a pending change from a tracker, merges it, updates shared refs and
 * reports whether a change was taken.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.i_2
import c2.p_2
import app.compose.a_2
import d.`b_2$a`
import f.e_2
import i1.r1_2
import jd.f0_2
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.h0_2
import kotlin.jvm.internal.i0_2
import l0.h1_2
import l0.z1_2
import l3.c0_2
import l3.l0_2
import l3.q_2
import u0.k_2
import u0.x_2
import u0.z_2
import y.j0_2
import y.k0_2
import y.y1_2
import yd.l_2

// One callable shared by several lambdas; the case index `a` selects which body runs.
class d_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : l_2<Any?, Any?> {

    /**
     * Builds case 4, placing changedRef in b and the other arguments in c to f as that branch
     * casts them.
     */
    constructor(tracker: k0_2, changeRef: kotlin.jvm.internal.k0_2<*>, positionRef: h0_2, scrollLogic: y1_2, changedRef: g0_2) :
        this(changedRef, tracker, changeRef, positionRef, scrollLogic, 4)

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> return NavControllerImpl.g(b as g0_2, c as List<NavBackStackEntry>, d as i0_2, e as NavControllerImpl, f as Bundle?, p1 as NavBackStackEntry)
            1 -> {
                val holder = b as a_2<Any?>
                val registry = c as e_2
                val key = d as String
                val contract = e as g.a_2<Any?, Any?>
                val callbackState = f as r1_2<*>
                // The registry result is kept in holder.a, and the returned b_2$a wraps that same
                // holder.
                holder.a = registry.d(key, contract, b5.b_2(callbackState, 5))
                return `b_2$a`(holder)
            }
            2 -> {
                val cursorState = b as k_2
                val offsetMapping = c as c0_2
                val value = d as l0_2
                val textState = e as h1_2
                val brush = f as p_2
                val drawScope = p1 as e2.c_2
                drawScope.A1()
                val alpha = cursorState.c.a()
                // When cursorState.c gives a zero alpha, nothing is drawn.
                if (alpha != 0.0f) {
                    val selection = value.b
                    // The upper 32 bits of the packed selection go through offsetMapping to get
                    // the offset used to query the layout.
                    val offset = offsetMapping.b((selection shr 32).toInt())
                    val layoutState = textState.d()
                    val layout = layoutState?.a
                    val rect = if (layout != null) {
                        layout.c(offset)
                    } else {
                        b2.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is the floored result of f1 for z1_2.a, raised to at least 1.
                    var width = Math.floor(drawScope.f1(z1_2.a).toDouble()).toFloat()
                    if (width < 1.0f) {
                        width = 1.0f
                    }
                    val left = rect.a_5
                    var half = width / 2
                    var x = left + half
                    // The upper 32 bits of drawScope.b() hold the area's width as float bits, and
                    // subtracting half keeps the stroke inside it. Example: width 2 and left 99 in
                    // a 100-wide area give x 100, which is clamped to 99.
                    val maxX = Float.fromBits((drawScope.b() shr 32).toInt()) - half
                    if (x > maxX) {
                        x = maxX
                    }
                    // From here half holds the final x; if x fell below half, it stays at half,
                    // which keeps the stroke off the left edge.
                    if (!(x < half)) {
                        half = x
                    }
                    // Odd stroke widths are centred on a half pixel, even ones on a whole pixel.
                    val lineX = if (width.toInt() % 2 == 1) {
                        Math.floor(half.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(half.toDouble()).toFloat()
                    }
                    val top = rect.b
                    // Both points pack x in the upper 32 bits and y in the lower 32, giving a
                    // vertical line at lineX from rect.b to rect.d.
                    val start = (top.toRawBits().toLong() and 0xffffffffL) or (lineX.toRawBits().toLong() shl 32)
                    val bottom = rect.d
                    val end = (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    drawScope.e1(brush, start, end, width, alpha, e2.f_2.a_2.b)
                }
                return f0_2.a
            }
            3 -> {
                val value = b as l0_2
                val node: x_2 = c as u0.b_2
                val options = d as q_2
                val callback = e as i_2
                val action = f as l_2<Any?, Any?>
                val target = p1 as z_2
                val owner = node.a
                // Overwrites the target's value, options, callback and action on each call.
                target.h = value
                target.i = options
                target.c = callback
                target.d = action
                // When node.a is null, these three owner-derived fields are set to null.
                target.e = owner?.w1()
                target.f = owner?.R0()
                target.g = owner?.viewConfiguration
                return f0_2.a
            }
            else -> {
                val tracker = c as k0_2
                val changeRef = d as kotlin.jvm.internal.k0_2<Any?>
                val positionRef = e as h0_2
                val scrollLogic = f as y1_2
                val changedRef = b as g0_2
                val position = p1 as Float
                // A null result from k0_2.d means no change was pending, and every ref is left
                // untouched.
                val change = k0_2.d(tracker.e)
                if (change != null) {
                    tracker.e(change)
                    // The new change is merged into the one already held in changeRef, and the
                    // merged value yields the position through scrollLogic.g and then
                    // scrollLogic.i.
                    val merged = (changeRef.a as k0_2.a_2).a(change)
                    changeRef.a = merged
                    positionRef.a = scrollLogic.i(scrollLogic.g(merged.a))
                    // changedRef becomes true when the gap between the new position and p1 fails
                    // y.j0_2.a.
                    changedRef.a = !j0_2.a(positionRef.a - position)
                }
                // Returns a Boolean: true only when a change was taken.
                return change != null
            }
        }
    }
}
