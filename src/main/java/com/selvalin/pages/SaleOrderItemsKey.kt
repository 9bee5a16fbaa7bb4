/*
 * Adapts a per-item key lambda to an index-based one via items[index].
 */
package com.selvalin.pages

class SaleOrderItemsKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
