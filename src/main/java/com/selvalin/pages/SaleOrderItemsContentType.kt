/*
 * Adapts a per-item contentType lambda to an index-based one via items[index].
 */
package com.selvalin.pages

class SaleOrderItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
