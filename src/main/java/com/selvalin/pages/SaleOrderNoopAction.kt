/*
 * Does nothing when invoked; passed where the publish card needs an action.
 */
package com.selvalin.pages

object SaleOrderNoopAction : () -> Unit {
    override fun invoke() {
    }
}
