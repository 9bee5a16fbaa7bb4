/*
 * Adapts two renderers to one two-argument function: each constructor records a kind tag and its
 * arguments, and invoke casts them back.
 */
package com.selvalin.pages

import androidx.navigation.NavController
import com.selvalin.components.GoodType
import i1.o_2
import i1.r1_2

class AmountPaidLambda private constructor(val kind: Int, val a0: Any?, val a1: Any?, val amount: Double) : Function2<o_2, Int, Any?> {

    constructor(navController: NavController, goodType: GoodType, amount: Double) :
        this(1, navController, goodType, amount)

    /**
     * Kind 0 keeps the state in a1, not a0, and any kind other than 0 renders the summary bar.
     */
    constructor(ref: kotlin.jvm.internal.g0_2, amount: Double, state: r1_2<Boolean>) :
        this(0, ref, state, amount)

    override fun invoke(composer: o_2, size: Int): Any? = when (kind) {
        0 -> renderSingleOption(a0 as kotlin.jvm.internal.g0_2, amount, a1 as r1_2<Boolean>, composer, size)
        else -> renderSummaryBar(a0 as NavController, a1 as GoodType, amount, composer, size)
    }
}
