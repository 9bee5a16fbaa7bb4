package com.selvalin.pages

/**
 * Always returns null whatever item it gets, so no key results.
 */
object SaleOrderItemsNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
