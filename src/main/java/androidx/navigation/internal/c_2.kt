/*
 * Runs one single-argument callable whose body is chosen by the integer `a`, which is fixed at
 * construction. Each body casts the captured slots b to e, and the call argument p1, to the types
 * it needs. A slot that does not match its body throws ClassCastException at the first cast. Cases
 * 0 to 2 forward directly to functions in NavControllerImpl, AppUpgradeKt and AuthenticationKt.
 * Case 3 fills a holder, case 4 may open a session, and cases 5 to 8 run per-frame animation and
 * scroll steps that write into shared mutable refs and call scope.a() to end the run.
 */
package androidx.navigation.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.layout.d0_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.i_2
import com.selvalin.pages.AppUpgradeKt
import com.selvalin.pages.AuthenticationKt
import com.selvalin.viewModel.LoadingViewModel
import com.selvalin.viewModel.UploadViewModel
import ui.state.e0_2
import ui.state.j0_2
import ui.state.n1_2
import ui.state.u0_2
import i1.o0_2
import i1.r1_2
import i1.z3_2
import jd.f0_2
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.h0_2
import kotlin.jvm.internal.k0_2
import kotlin.jvm.internal.r_2
import kotlinx.coroutines.CoroutineScope
import l0.h1_2
import l3.l0_2
import l3.m0_2
import l3.q_2
import l3.r0_2
import u.j_2
import u.m_2
import u.t1_2
import y.j1_2
import y.v0_2
import yd.l_2

// One callable shared by several lambdas; the case index `a` selects which body runs.
class c_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int
) : l_2<Any?, Any?> {

    /**
     * Builds case 5 and reorders the arguments so the flag lands in b and the animatable, state
     * and block land in c, d and e, as that branch casts them.
     */
    constructor(animatable: u.b_2<*, *>, state: m_2<*, *>, block: l_2<*, *>?, flag: g0_2) :
        this(flag, animatable, state, block, 5)

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> return NavControllerImpl.a(b as g0_2, c as NavControllerImpl, d as NavDestination, e as Bundle?, p1 as NavBackStackEntry)
            1 -> return AppUpgradeKt.createDownloadReceiverEffect(b as Context, c as r1_2<Boolean?>, d as r1_2<Boolean?>, e as r1_2<Long?>, p1 as o0_2)
            2 -> return AuthenticationKt.uploadBackCard(b as LoadingViewModel, c as Context, d as UploadViewModel, e as r1_2<Boolean?>, p1 as Uri?)
            3 -> {
                val holder = b as u0_2
                // Writes the new n1_2 into the holder before wrapping it, so the returned j0_2
                // wraps a holder that already has d set.
                holder.d = n1_2(c as e0_2, d as d0_2, e as g0.r1_2)
                return j0_2(holder)
            }
            4 -> {
                val state = b as h1_2
                val service = c as m0_2
                val value = d as l0_2
                val options = e as q_2
                // A session is opened only when state.b() is true; otherwise nothing starts, but a
                // fresh l0.o0_2 is still returned.
                if (state.b()) {
                    val processor = state.d
                    val changeCallback = state.v
                    val actionCallback = state.w
                    // The ref is empty when the callback captures it and is filled once the
                    // session is built below, so the callback can reach a session created after
                    // itself.
                    val sessionRef = k0_2<r0_2>()
                    val callback = i_2(processor, changeCallback, sessionRef, 17)
                    val platformService = service.a
                    platformService.f(value, options, callback, actionCallback)
                    val session = r0_2(service, platformService)
                    // The same session object is stored in three places: service.b, the ref held
                    // by the callback, and state.e.
                    service.b.set(session)
                    sessionRef.a = session
                    state.e = session
                }
                return l0.o0_2()
            }
            5 -> {
                val animatable = c as u.b_2<Any?, *>
                val state = d as m_2<Any?, *>
                val block = e as l_2<Any?, Any?>?
                val flag = b as g0_2
                val scope = p1 as j_2<*, *>
                t1_2.i(scope, animatable.c)
                val valueState = scope.e
                val clampedValue = u.b_2.a(animatable, valueState.value)
                // When u.b_2.a gives a value different from the scope's current one, the new value
                // is pushed to both animatable.c and state, the run ends through scope.a(), and
                // flag.a is set so whoever shares the ref can tell it ended this way; the block
                // runs in both branches.
                if (!r_2.a(clampedValue, valueState.value)) {
                    animatable.c.b.value = clampedValue
                    state.b.value = clampedValue
                    block?.invoke(animatable)
                    scope.a()
                    flag.a = true
                } else {
                    block?.invoke(animatable)
                }
                return f0_2.a
            }
            6 -> {
                val overrideHolder = b as r1_2<*>
                val transition = c as u.m0_2
                val scaleRef = d as h0_2
                val coroutineScope = e as CoroutineScope
                val frameTime = p1 as Long
                val override = overrideHolder.value as z3_2<*>?
                val currentTime = if (override != null) (override.value as Number).toLong() else frameTime
                val startTime = transition.c
                val animations = transition.a
                // Restarts the clock when no start has been set yet (Long.MIN_VALUE) or when
                // t1_2.h for the scope's context no longer matches the cached scale; flagging
                // every animation with h makes each re-base its own start on its next step.
                if (startTime == Long.MIN_VALUE || scaleRef.a != t1_2.h(coroutineScope.coroutineContext)) {
                    transition.c = frameTime
                    val content = animations.a
                    val size = animations.c
                    for (i in 0 until size) {
                        (content[i] as u.m0_2.a_2<*, *>).h = true
                    }
                    scaleRef.a = t1_2.h(coroutineScope.coroutineContext)
                }
                val scale = scaleRef.a
                // With a zero scale the play-time division cannot be used, so every animation
                // jumps straight to animation.f.c and is flagged h.
                if (scale == 0.0f) {
                    val content = animations.a
                    val size = animations.c
                    for (i in 0 until size) {
                        val animation = content[i] as u.m0_2.a_2<Any?, *>
                        val target = animation.f.c
                        animation.d.value = target
                        animation.h = true
                    }
                } else {
                    // Example: currentTime 1000, start 400 and scale 2.0 give a playTime of 300.
                    val playTime = ((currentTime - transition.c) / scale).toLong()
                    val content = animations.a
                    val size = animations.c
                    var finished = true
                    for (i in 0 until size) {
                        val animation = content[i] as u.m0_2.a_2<Any?, *>
                        if (!animation.g) {
                            animation.`this$0`.b.value = false
                            // An animation flagged h takes the current playTime as its own start,
                            // so its elapsed time begins at 0.
                            if (animation.h) {
                                animation.h = false
                                animation.i = playTime
                            }
                            val elapsed = playTime - animation.i
                            val frameValue = animation.f.f(elapsed)
                            animation.d.value = frameValue
                            // Once f.c(elapsed) makes g true, the animation is skipped on later
                            // frames and no longer holds finished at false.
                            animation.g = animation.f.c(elapsed)
                        }
                        if (!animation.g) {
                            finished = false
                        }
                    }
                    // transition.d stays true while any animation has g false and becomes false
                    // once all of them are done.
                    transition.d.value = !finished
                }
                return f0_2.a
            }
            7 -> {
                val previous = b as h0_2
                val scrollScope = c as j1_2
                val velocity = d as h0_2
                val scope = p1 as j_2<*, *>
                // The delta is measured from the value seen on the previous frame; previous is
                // only updated after the scroll, so the next frame measures from here.
                val delta = (scope.e.value as Number).toFloat() - previous.a
                val consumed = scrollScope.d(delta)
                previous.a = (scope.e.value as Number).toFloat()
                velocity.a = ((scope.a.b() as l_2<Any?, Any?>).invoke(scope.f) as Number).toFloat()
                // The run continues only while the unconsumed part stays within half a unit.
                // Example: a delta of 10 with 9.2 consumed leaves 0.8 and stops it.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                return f0_2.a
            }
            else -> {
                // Handles every index not matched above, including 8.
                val accumulated = b as h0_2
                val handler = c as y.k0_2
                val scrollScope = d as v0_2
                val shouldCancel = e as d_2
                val scope = p1 as j_2<*, *>
                val delta = (scope.e.value as Number).toFloat() - accumulated.a
                // When y.j0_2.a is true for the delta, no scroll happens. When the remainder after
                // handler.c fails y.j0_2.a, the run stops at once without adding to accumulated or
                // consulting shouldCancel.
                if (!y.j0_2.a(delta)) {
                    if (!y.j0_2.a(delta - handler.c(scrollScope, delta))) {
                        scope.a()
                        return f0_2.a
                    }
                    accumulated.a += delta
                }
                // shouldCancel is checked on every frame, even one with no scroll, and receives
                // the running total.
                if (shouldCancel.invoke(accumulated.a) as Boolean) {
                    scope.a()
                }
                return f0_2.a
            }
        }
    }
}
