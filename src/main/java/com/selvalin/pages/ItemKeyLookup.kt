/*
 * Turns a per-item key function into a per-index lookup over a fixed list; an index outside the
 * list throws.
 */
package com.selvalin.pages

class ItemKeyLookup(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
