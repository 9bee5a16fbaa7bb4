/*
 * Packs one of four callbacks into a single function class. Seven captured values sit in untyped
 * fields, and the int a picks the branch that invoke runs, casting the fields back and combining
 * them with the argument. Cases 0 to 2 forward to helpers, and the two secondary constructors fix
 * a to 1 or 2 while reordering their parameters into the field layout. Any other value snaps an
 * offset to its nearest tick, then either finishes at once or launches an animation coroutine.
 */
package androidx.navigation.compose

import android.content.Context
import android.net.Uri
import androidx.collection.n0_2
import com.selvalin.pages.buildAttributeColumn
import com.selvalin.pages.uploadFrontCard
import com.selvalin.viewModel.CategoryViewModel
import com.selvalin.viewModel.LoadingViewModel
import com.selvalin.viewModel.UploadViewModel
import e0.h0_2
import i1.o1_2
import i1.r1_2
import i1.z3_2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x0.e3_2
import x0.u2_2

class k_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val b: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * Parameters arrive as (c, d, e, b, f, g, h) but are stored as (c, d, e, f, g, h, b); case 1
     * reads them back in the parameter order.
     */
    constructor(
        c: LoadingViewModel,
        d: Context,
        e: UploadViewModel,
        b: r1_2<*>,
        f: r1_2<*>,
        g: r1_2<*>,
        h: r1_2<*>
    ) : this(c, d, e, f, g, h, b, 1)

    /**
     * h leads this parameter list and b ends it, and case 2 reads them back in that same order.
     */
    constructor(
        h: r1_2<*>,
        c: t1.t_2<*>,
        d: String,
        e: CategoryViewModel,
        f: String,
        g: r1_2<*>,
        b: t1.t_2<*>
    ) : this(c, d, e, f, g, h, b, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                NavHostKt.d(
                    c as n0_2,
                    d as ComposeNavigator,
                    e as Function1<*, *>,
                    f as Function1<*, *>,
                    g as Function1<*, *>,
                    h as z3_2<*>,
                    b as r1_2<*>,
                    p1 as androidx.compose.animation.i_2
                )
            }
            1 -> {
                uploadFrontCard(
                    c as LoadingViewModel,
                    d as Context,
                    e as UploadViewModel,
                    b as r1_2<*>,
                    f as r1_2<*>,
                    g as r1_2<*>,
                    h as r1_2<*>,
                    p1 as Uri
                )
            }
            2 -> {
                buildAttributeColumn(
                    h as z3_2<*>,
                    c as t1.t_2<*>,
                    d as String,
                    e as CategoryViewModel,
                    f as String,
                    g as z3_2<*>,
                    b as t1.t_2<*>,
                    p1 as h0_2
                )
            }
            else -> {
                // Snaps the current offset to the nearest tick, animating there when it differs
                val offset = c as o1_2
                val ticks = d as List<*>
                val minRef = e as Ref.FloatRef
                val maxRef = f as Ref.FloatRef
                val scope = g as CoroutineScope
                val dragState = h as u2_2
                val onFinished = b as (() -> Any?)?
                val velocity = p1 as Float
                val current = offset.a()
                val min = minRef.element
                val max = maxRef.element
                var closest: Any?
                if (ticks.isEmpty()) {
                    closest = null
                } else {
                    closest = ticks[0]
                    // Each tick is mapped through og.a_2.E with the current bounds before
                    // measuring; if the mapped positions were 10, 20 and 30 with current 24, the
                    // distances 14, 4 and 6 select the middle tick.
                    var closestDistance = abs(og.a_2.E(min, max, (closest as Number).toFloat()) - current)
                    val last = ticks.lastIndex
                    var i = 1
                    if (1 <= last) {
                        while (true) {
                            val candidate = ticks[i]
                            val distance = abs(og.a_2.E(min, max, (candidate as Number).toFloat()) - current)
                            // The strict comparison keeps the earlier tick on a tie, so the lowest
                            // index wins among equal distances.
                            if (closestDistance.compareTo(distance) > 0) {
                                closest = candidate
                                closestDistance = distance
                            }
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Ticks must hold Float values here, even though the loop accepted any Number.
                val nearest = closest as Float?
                val target: Float
                if (nearest != null) {
                    target = og.a_2.E(min, max, nearest)
                } else {
                    // With no ticks there is no target, so the no-animation path below is taken.
                    target = current
                }
                if (current == target) {
                    // onFinished runs at once only when dragState.b holds false and a callback
                    // exists; otherwise nothing happens.
                    if (!(dragState.b.value as Boolean) && onFinished != null) {
                        onFinished.invoke()
                    }
                } else {
                    // The e3_2 block receives the start, the target and the release velocity, and
                    // invoke returns without waiting for it.
                    scope.launch(
                        block = e3_2(dragState, current, target, velocity, onFinished, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
        }
    }
}
