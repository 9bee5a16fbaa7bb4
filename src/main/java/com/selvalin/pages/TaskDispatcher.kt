/*
 * Bundles four arguments and a kind tag so a later call can run one of ten actions: page click
 * handlers, bottom-sheet coroutine launches, a composer state swap and an animation update. The
 * secondary constructors store their arguments in a different slot order than their parameters,
 * and invoke undoes that order per kind, so a constructor and its branch must change together.
 */
package com.selvalin.pages

import android.content.Context
import androidx.navigation.NavController
import c0.a2_2
import com.selvalin.components.GoodType
import com.selvalin.viewModel.CategoryViewModel
import com.selvalin.viewModel.DetailViewModel
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.InfoViewModel
import com.selvalin.viewModel.MsgViewModel
import e1.b3_2
import e1.b6_2
import e1.c3_2
import e1.d3_2
import e1.y5_2
import i1.g3_2
import i1.n1_2
import i1.q_2
import i1.r1_2
import io.rong.imlib.model.Message
import j1.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t1.t_2
import u.b_2
import u.e0_2
import w2.v1_2

// Runs one of several four-argument actions, chosen by kind.
class TaskDispatcher(val a0: Any?, val a1: Any?, val a2: Any?, val a3: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Stores detailViewModel in a1 and navController in a2, and branch 3 reads them back from
     * those slots.
     */
    constructor(model: InfoChitchatModel, navController: NavController, detailViewModel: DetailViewModel, context: Context) :
        this(model, detailViewModel, navController, context, 3)

    constructor(infoViewModel: InfoViewModel, firstState: r1_2<String>, secondState: r1_2<String>, navController: NavController) :
        this(infoViewModel, secondState, navController, firstState, 5)

    /**
     * Puts holder first and the two states swapped, so amountState lands in a2 and flagState in
     * a3, matching branch 1.
     */
    constructor(msgViewModel: MsgViewModel, holder: a2_2, flagState: r1_2<Boolean>, amountState: r1_2<Double>) :
        this(holder, msgViewModel, amountState, flagState, 1)

    /**
     * Kinds outside 0 to 8 run the animation branch, so an unknown tag casts its arguments as
     * Numbers and may throw ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> bargainActionAreaClick(a0 as List<Message>, a1 as MsgViewModel, a2 as NavController, a3 as r1_2<Double>)
        1 -> sendMessageAction(a1 as MsgViewModel, a0 as a2_2, a3 as r1_2<Boolean>, a2 as r1_2<Double>)
        2 -> resetFilters(a0 as CategoryViewModel, a1 as t_2, a2 as t_2, a3 as () -> Unit)
        3 -> infoChitchatClick(a0 as InfoChitchatModel, a2 as NavController, a1 as DetailViewModel, a3 as Context)
        4 -> launchCertifyCheck(a0 as CoroutineScope, a1 as v1_2, a2 as GoodType, a3 as Context)
        5 -> onSubmitClick(a0 as InfoViewModel, a3 as r1_2<String>, a1 as r1_2<String>, a2 as NavController)
        6 -> {
            val host = a0 as y5_2
            host.f = a1 as e0_2
            host.g = a2 as e0_2
            host.d = a3 as e0_2
        }
        7 -> {
            val host = a0 as y5_2
            val scope = a1 as CoroutineScope
            val sheetValue = a2 as b_2
            val onReset = a3 as () -> Unit
            // Two coroutines launch together when the sheet value reads Expanded and the f check
            // with PartiallyExpanded passes; otherwise one coroutine runs and the handler built
            // from onReset is attached, which invokeOnCompletion fires on normal end, failure or
            // cancellation.
            if (host.e.g.value == b6_2.Expanded && host.e.e().f(b6_2.PartiallyExpanded)) {
                scope.launch(block = b3_2(sheetValue, null) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = c3_2(host, null) as suspend CoroutineScope.() -> Unit)
            } else {
                scope.launch(block = d3_2(host, null) as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion(androidx.room.e_2(1, onReset))
            }
            Unit
        }
        8 -> {
            // Swaps in the given change list and locals, runs the content, then restores the previous ones.
            val amanager = a0 as q_2
            val content = a1 as a_2
            val locals = a2 as g3_2
            val passiveInfo = a3 as n1_2
            val b = amanager.N
            val previousComposer = b.b
            b.b = content
            val oldScopeProvider = amanager.H
            val oldParent = amanager.p
            val oldLocal = amanager.w
            amanager.p = null
            amanager.w = null
            amanager.H = locals
            val oldReusable = b.e
            // The finally block puts back every swapped field, and b.e, even if h0 throws.
            try {
                b.e = false
                amanager.h0(passiveInfo.a, passiveInfo.g, passiveInfo.b)
            } finally {
                b.e = oldReusable
                amanager.H = oldScopeProvider
                amanager.p = oldParent
                amanager.w = oldLocal
                b.b = previousComposer
            }
            Unit
        }
        else -> {
            // Restarts the animation only when the start or end value changed.
            val firstPass = a0 as Number
            val layoutScope = a1 as u.m0_2.a_2
            val s2 = a2 as Number
            val block = a3 as u.l0_2
            // Number comparison uses equals, so a boxed Int 1 and a Double 1.0 count as different
            // and still restart, while equal values of the same type skip all updates.
            if (firstPass != layoutScope.a || s2 != layoutScope.b) {
                layoutScope.a = firstPass
                layoutScope.b = s2
                layoutScope.f = u.u1_2(block, layoutScope.c, firstPass, s2)
                val lm = layoutScope.`this$0`
                lm.b.value = true
                layoutScope.g = false
                layoutScope.h = true
            }
        }
    }
}
